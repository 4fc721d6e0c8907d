// Working replacement (outside library): source of this computer's attributes for activation requests.
package com.mathworks.mlwebservices;

import com.mathworks.internal.activationws.client.MWAMachineAttribute;

public interface MachineAttributeProvider {
    MWAMachineAttribute[] getMachineAttributes();
}
