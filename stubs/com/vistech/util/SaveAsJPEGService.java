/*
 * Stand-in for the bean context service type com.vistech.util.SaveAsJPEGService, which the
 * charts' Save asks the bean context for. Nothing calls a member of it.
 */
package com.vistech.util;

public class SaveAsJPEGService {
}
