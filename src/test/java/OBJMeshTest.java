/*
 * Checks OBJMesh on the cube resource kuvrpa.obj: vertex scaling, normals, flipped texture V, face
 * index count, and edge sharing. It also checks the error a face line gives when it lacks its
 * slash-separated indices. A last test runs OBJMesh's main in a child JVM.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.NoSuchElementException;

import javax.vecmath.Vector3f;

import org.junit.Test;

public class OBJMeshTest {
	@Test
	public void parseScalesVerticesFlipsTextureVAndSharesEdges() throws Exception {
		OBJMesh obj = new OBJMesh();
		obj.scale = 2f;
		obj.parse(getClass().getResourceAsStream("/kuvrpa.obj"));

		assertEquals(8, obj.vertices.length);
		assertEquals(new Vector3f(-2, -2, -2), obj.vertices[0]);
		assertEquals(6, obj.vn.size());
		assertEquals(new Vector3f(0, 1, 0), obj.vt.elementAt(0));
		// Twelve triangles give 36 entries, so faces holds one entry per triangle corner.
		assertEquals(36, obj.faces.size());
		// a closed cube of 12 triangles: 18 edges, each met by a second face
		assertEquals(18, obj.edges.size());
		assertEquals(18, obj.edgesAdded);
		assertEquals(18, obj.edgesShared);
	}

	@Test(expected = NoSuchElementException.class)
	public void faceLineWithoutTextureAndNormalIndicesThrows() throws Exception {
		// The face line gives bare indices with no texture or normal part. The parser is expected
		// to run out of tokens and throw NoSuchElementException.
		new OBJMesh().parse(new ByteArrayInputStream("v 0 0 0\nf 1 1 1\n".getBytes()));
	}

	@Test
	public void mainParsesKuvrpaInTheCurrentFolder() throws Exception {
		// The child JVM runs in the test classes folder, so main finds kuvrpa.obj there. The
		// vecmath jar is added because OBJMesh needs it, and exit code 0 means main parsed the
		// file.
		File classes = new File(getClass().getResource("/kuvrpa.obj").toURI()).getParentFile();
		String vecmath = new File(Vector3f.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-cp", classes.getPath() + File.pathSeparator + vecmath, "OBJMesh")
			.directory(classes).inheritIO().start();
		assertEquals(0, p.waitFor());
	}
}
