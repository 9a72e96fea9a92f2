// Stand-in for the jPCT 3D engine (com.threed.jpct): model and text loading.
//
// Placeholder model format (the same for every model file: .obj, .ser, .md2): UTF-8 text, one box
// part per line:   name<TAB>minx,miny,minz<TAB>maxx,maxy,maxz
// Blank lines and lines starting with '#' are skipped. loadOBJ and loadSerializedObjectArray return
// one Object3D per line, named by the name; loadMD2 returns one Object3D spanning all lines, named by
// the first. A null stream reads as an empty file.
package com.threed.jpct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class Loader {
	public static String loadTextFile(InputStream is) {
		if (is == null) return "";
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;) out.write(buf, 0, n);
			is.close();
			return out.toString(StandardCharsets.UTF_8.name());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object3D[] loadBoxes(InputStream is, float scale) {
		ArrayList<Object3D> objs = new ArrayList<Object3D>();
		for (String line : loadTextFile(is).split("\r?\n")) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] cols = line.split("\t");
			String[] a = cols[1].split(","), b = cols[2].split(",");
			Object3D o = new Object3D(12);
			o.setName(cols[0].trim());
			o.addBox(Float.parseFloat(a[0].trim()) * scale, Float.parseFloat(a[1].trim()) * scale, Float.parseFloat(a[2].trim()) * scale,
					Float.parseFloat(b[0].trim()) * scale, Float.parseFloat(b[1].trim()) * scale, Float.parseFloat(b[2].trim()) * scale);
			objs.add(o);
		}
		return objs.toArray(new Object3D[0]);
	}

	public static Object3D[] loadOBJ(InputStream obj, InputStream mtl, float scale) { return loadBoxes(obj, scale); }

	public static Object3D[] loadSerializedObjectArray(InputStream is) { return loadBoxes(is, 1); }

	public static Object3D loadMD2(InputStream is, float scale) {
		Object3D[] parts = loadBoxes(is, scale);
		Object3D o = Object3D.mergeAll(parts);
		if (parts.length > 0) o.setName(parts[0].getName());
		return o;
	}
}
