/*
 * Stand-in for the Windows OpenGL driver (opengl32.dll) behind GLJDirect's native methods.
 * There is no renderer here: each native method name gets one JNI entry point (overloads share
 * the short JNI name) that does nothing and returns 1, a valid handle or list name, or true.
 */
#define GL(n) int Java_org_weldatro_opengl_GLJDirect_##n() { return 1; }

GL(call) GL(glArrayElement) GL(glBegin) GL(glBindTexture) GL(glBlendFunc) GL(glCallList)
GL(glCallLists) GL(glClear) GL(glClearColor) GL(glClipPlane) GL(glColor3d) GL(glColor3f)
GL(glColor4d) GL(glColor4f) GL(glColorPointer) GL(glCullFace) GL(glDeleteLists) GL(glDeleteTextures)
GL(glDepthFunc) GL(glDepthMask) GL(glDepthRange) GL(glDisable) GL(glDisableClientState) GL(glDrawArrays)
GL(glDrawBuffer) GL(glDrawElements) GL(glEnable) GL(glEnableClientState) GL(glEnd) GL(glEndList)
GL(glFinish) GL(glFlush) GL(glFrontFace) GL(glFrustum) GL(glGenLists) GL(glGenTextures)
GL(glGetClipPlane) GL(glGetDoublev) GL(glGetFloatv) GL(glGetIntegerv) GL(glGetLightfv) GL(glGetLightiv)
GL(glGetMapdv) GL(glGetMapfv) GL(glGetMapiv) GL(glGetMaterialfv) GL(glGetMaterialiv) GL(glGetPointerv)
GL(glGetTexEnvfv) GL(glGetTexEnviv) GL(glGetTexGendv) GL(glGetTexGenfv) GL(glGetTexGeniv) GL(glGetTexImage)
GL(glGetTexLevelParameterfv) GL(glGetTexLevelParameteriv) GL(glGetTexParameterfv) GL(glGetTexParameteriv) GL(glHint) GL(glIsEnabled)
GL(glIsList) GL(glIsTexture) GL(glLightModelf) GL(glLightModelfv) GL(glLightModeli) GL(glLightModeliv)
GL(glLightf) GL(glLightfv) GL(glLighti) GL(glLightiv) GL(glLineStipple) GL(glLineWidth)
GL(glListBase) GL(glLoadIdentity) GL(glLoadMatrixd) GL(glLoadMatrixf) GL(glMap2d) GL(glMap2f)
GL(glMaterialf) GL(glMaterialfv) GL(glMateriali) GL(glMaterialiv) GL(glMatrixMode) GL(glMultMatrixd)
GL(glMultMatrixf) GL(glNewList) GL(glNormal3b) GL(glNormal3bv) GL(glNormal3d) GL(glNormal3dv)
GL(glNormal3f) GL(glNormal3fv) GL(glNormal3i) GL(glNormal3iv) GL(glNormal3s) GL(glNormal3sv)
GL(glNormalPointer) GL(glOrtho) GL(glPixelMapfv) GL(glPixelStoref) GL(glPixelStorei) GL(glPointSize)
GL(glPolygonMode) GL(glPopAttrib) GL(glPopClientAttrib) GL(glPopMatrix) GL(glPrioritizeTextures) GL(glPushAttrib)
GL(glPushClientAttrib) GL(glPushMatrix) GL(glRenderMode) GL(glRotated) GL(glRotatef) GL(glScaled)
GL(glScalef) GL(glScissor) GL(glSelectBuffer) GL(glShadeModel) GL(glTexCoord2f) GL(glTexCoordPointer)
GL(glTexEnvf) GL(glTexEnvfv) GL(glTexEnvi) GL(glTexEnviv) GL(glTexGenf) GL(glTexGenfv)
GL(glTexGeni) GL(glTexImage2D) GL(glTexParameterf) GL(glTexParameterfv) GL(glTexParameteri) GL(glTexParameteriv)
GL(glTexSubImage2D) GL(glTranslated) GL(glTranslatef) GL(glVertex2d) GL(glVertex2f) GL(glVertex2fv)
GL(glVertex2i) GL(glVertex2iv) GL(glVertex2s) GL(glVertex2sv) GL(glVertex3d) GL(glVertex3dv)
GL(glVertex3f) GL(glVertex3fv) GL(glVertex4d) GL(glVertexPointer) GL(glViewport) GL(interleavedArrays)
GL(str) GL(wglCreateContext) GL(wglDeleteContext) GL(wglGetProcAddress) GL(wglMakeCurrent)
