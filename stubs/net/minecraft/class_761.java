// Stand-in for Minecraft's WorldRenderer (the renderer is not rebuilt here): it says when terrain is redrawn.
package net.minecraft;

public class class_761 {
	public void method_3292() {
		// Only prints here.
		System.out.println("World renderer: terrain update scheduled");
	}
}
