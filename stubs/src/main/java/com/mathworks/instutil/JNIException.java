// Working replacement: "native library could not be loaded". Kept for the callers that catch it;
// the replacements of this package load no native code and never throw it.
package com.mathworks.instutil;

public class JNIException extends RuntimeException {
}
