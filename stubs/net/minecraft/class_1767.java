// Stand-in for DyeColor; its constants keep readable names, as nothing names them.
package net.minecraft;

public enum class_1767 {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public String method_7792() { return name().toLowerCase(); }

    @Override
    public String toString() { return method_7792(); }
}
