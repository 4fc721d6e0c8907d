/*
 * Marker type for the two-step verification page; it adds nothing to PanelInterface.
 */
package com.mathworks.activationclient.view.verificationcode;

import com.mathworks.activationclient.view.PanelInterface;

public interface TwoStepVerificationPanel extends PanelInterface {
}
