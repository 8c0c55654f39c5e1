// Small replacement for the QuadFlask colour picker (com.flask.colorpicker), which no registry
// here serves, written for this app's calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
