package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that takes the details of a new account; it adds nothing to PanelInterface.
 */
public interface CreateAccountPanel extends PanelInterface {
}
