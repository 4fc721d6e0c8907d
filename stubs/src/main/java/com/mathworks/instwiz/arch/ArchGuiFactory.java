// Working replacement: factory of the platform-specific GUI helper.
package com.mathworks.instwiz.arch;

public interface ArchGuiFactory {

    ArchGui create();
}
