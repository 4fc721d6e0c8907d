package com.mathworks.activationclient.model.message;

/**
 * Sent when activation from a license file becomes current.
 */
public final class ActivatingFromLicenseFile implements ActivationMessage {
}
