// Stand-in for WorldProperties: the level data that all worlds of a server share.
package net.minecraft;

public class class_5217 {
}
