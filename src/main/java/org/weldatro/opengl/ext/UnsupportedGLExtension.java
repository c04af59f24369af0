/*
 * Checked exception thrown when an extension entry point resolves to address zero.
 */
package org.weldatro.opengl.ext;

public class UnsupportedGLExtension extends Exception {

}
