// Working replacement: the platform-specific GUI helper handed to the resource bundle.
package com.mathworks.instwiz.arch;

public interface ArchGui {
}
