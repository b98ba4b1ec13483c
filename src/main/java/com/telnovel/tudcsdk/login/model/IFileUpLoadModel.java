/*
 * Uploads a named file from a path, with upload and file types and a thumbnail width and height.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IFileUpLoadModel {
    void upLoadFile(String filename, String filePath, int uploadType, int fileType, Object userData, int thumbWidth,
                    int thumbHeight, TudcInnerListener.OnFileUpLoadListener listener);
}
