/*
 * Guidance panel interface: the controller replaces the shown text and can show or hide the
 * panel's icon.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that shows printable guidance on what to do next.
 */
public interface NextStepsPanel extends PanelInterface {

    /**
     * Replaces the shown guidance with this (HTML) text.
     */
    void setContentPaneText(String text);

    void showIcon(boolean visible);
}
