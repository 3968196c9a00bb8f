// Stand-in for org.devio.takephoto.permission.InvokeListener of the TakePhoto library (not served here):
// asked before each TakePhoto call whether its permissions allow it to run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {

    /** Returns WAIT to hold the call back (it is resumed by PermissionManager.handlePermissionsResult). */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
