// Stand-in for ImagePicker's loader.ImageLoader (not served): the picker stand-in shows no
// thumbnails, so it asks nothing of the app's loader.
package com.lzy.imagepicker.loader;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
}
