// Working replacement: gives the platform-specific GUI helper (Swing needs no extra setup here).
package com.mathworks.instwiz.arch;

public class ArchGuiFactoryImpl implements ArchGuiFactory {

    public ArchGui create() {
        return new ArchGui() { };
    }
}
