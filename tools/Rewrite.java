import java.io.*;
import java.util.*;
import java.util.zip.*;

/** Renames packages/classes inside the class files of a jar (a tiny jarjar / jetifier): every constant-pool
 *  string is rewritten, in both the a/b/C and a.b.C spellings. Needs only a JDK 11+ ("java Rewrite.java ...").
 *  Usage: java Rewrite.java in.jar out.jar old/prefix/=new/prefix/ ... */
public class Rewrite {
  public static void main(String[] a) throws IOException {
    List<String[]> map = new ArrayList<>();
    for (int i = 2; i < a.length; i++) {
      String[] p = a[i].split("=", 2);
      map.add(p);
      map.add(new String[] {p[0].replace('/', '.'), p[1].replace('/', '.')});
    }
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        String name = e.getName();
        if (name.endsWith(".class")) {
          b = rewrite(b, map);
          for (int i = 0; i < map.size(); i += 2) name = name.replace(map.get(i)[0], map.get(i)[1]);  // slash spellings only
        }
        out.putNextEntry(new ZipEntry(name));
        out.write(b);
      }
    }
  }

  static byte[] rewrite(byte[] c, List<String[]> map) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bo = new ByteArrayOutputStream(c.length);
    DataOutputStream out = new DataOutputStream(bo);
    out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
    int n = in.readUnsignedShort(); out.writeShort(n);
    for (int i = 1; i < n; i++) {
      int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        case 1: { String s = in.readUTF(); for (String[] m : map) s = s.replace(m[0], m[1]); out.writeUTF(s); break; }
        case 5: case 6: out.writeLong(in.readLong()); i++; break;                  // long/double take two slots
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    in.transferTo(out);  // the rest of a class file refers to the pool by index only
    return bo.toByteArray();
  }
}
