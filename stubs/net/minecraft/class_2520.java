// Stand-in for NbtElement: a value in an NBT tree.
package net.minecraft;

public interface class_2520 {
}
