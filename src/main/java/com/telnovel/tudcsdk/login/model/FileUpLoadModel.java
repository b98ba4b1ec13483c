/*
 * Uploads a local file through TUDCCenter in two steps: first a hash check, then the transfer only
 * when the check gives back no file URL. upLoadFile fills the media record, hashes the file with
 * MD5 and sends the hash for checking. TUDCOnResult then either reports the returned URL or starts
 * the real upload tagged with media.UUID, registering the listener under that key so
 * TUDCOnProgress and the final upload result can find it. media and onFileUpLoadListener are
 * single fields, so a second upLoadFile call before the first check returns replaces both.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.OnFileUpLoadListener;
import com.telnovel.tudcsdk.midcore.Consts;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpProgressListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCMediaInfo;
import com.telnovel.tudcsdk.utils.LogUtils;
import com.transsion.json.Tson;
import com.transsion.tudc.core.R;
import com.transsion.tudc.core.requests.crypto.HashUtil;
import com.transsion.tudc.core.request.data.response.UploadAvatarResponse;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class FileUpLoadModel implements IFileUpLoadModel, TUDCHttpProgressListener, TUDCHttpResultListener {

    private final String TAG = FileUpLoadModel.class.getSimpleName();

    private TUDCCenter tudcCenter = MidCoreWrapper.getTUDCInstance();
    
    /**
     * Listeners keyed by media.UUID. An entry is added only when the upload step starts, so the
     * check step never reads this map.
     */
    private HashMap<String, Object> mListenerMap;
    private TUDCMediaInfo media;
    /**
     * Listener of the most recent upLoadFile call. It answers the check step and any empty result,
     * whatever that result's flag is.
     */
    private OnFileUpLoadListener onFileUpLoadListener;
    
    public FileUpLoadModel() {
        mListenerMap = new HashMap<String, Object>();
    }

    @Override
    public void upLoadFile(String filename, String file_path, int upload_type, int file_type, Object userData, int thumb_width, int thumb_height,
            final OnFileUpLoadListener listener) {
        media = new TUDCMediaInfo();
        // This preset name stays only when file_path does not exist. For an existing file, a
        // non-empty filename wins; otherwise the file's own name is used.
        media.file_name = "2.jpg";
        media.path = file_path;
        media.upload_type = upload_type;
        media.file_type = file_type;
        media.UUID = UUID.randomUUID().toString();
        // The MD5 is computed from the path before the existence test below, and it is the value
        // sent in the check step.
        media.file_md5 = HashUtil.md5File(media.path);
        media.thumb_width = thumb_width;
        media.thumb_height = thumb_height;
        media.not_checksum = 1;
        File f = new File(file_path);
        if (f.exists()) {
            if(TextUtils.isEmpty(filename)) {
                media.file_name = f.getName();
            }else {
                media.file_name = filename;
            }
            
        }
        onFileUpLoadListener =listener;
        // Nothing is registered yet. The reply is handled in the REQ_MEDIA_CHECK_MD5 case of
        // TUDCOnResult through onFileUpLoadListener.
        tudcCenter.TUDCFileCheck(media.file_md5, 0, this);
    }

    /** 文件上传进度回调 */
    @Override
    public void TUDCOnProgress(int httpHandle, int flag, int progress, Object userData) {
        String uuId = null;
        // The upload is tagged with media.UUID, so that String comes back here as userData.
        if (userData != null && userData instanceof String){
            uuId = (String)userData;
        }
        // Progress reaches a listener only after the upload has registered it under media.UUID,
        // and only when upLoadFile was given one.
        if (!TextUtils.isEmpty(uuId) && mListenerMap.get(uuId) != null) {
            ((OnFileUpLoadListener) mListenerMap.get(uuId)).onProgress(userData, progress);
        }
    }

    @Override
    public void TUDCOnResult(int httpHandle, int flag, int code, String desc, int httpCode, Object result,
            Object userData) {
        LogUtils.i(TAG, "FileUpLoadModel: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code + " msg=" + desc
                + " result:" + result + " user_data:" + userData);
        UploadAvatarResponse uploadResponse = null;
        String uuId = null;
        if (userData != null && userData instanceof String){
            uuId = (String)userData;
        }
        String resultStr = null;
        // An empty or missing result ends the call with an error on the current
        // onFileUpLoadListener before the flag is read. This applies to both the check step and
        // the upload step.
        if (TextUtils.isEmpty(resultStr = (String) result) && onFileUpLoadListener != null) {
            onFileUpLoadListener.onFileUpLoadError(code,desc);
            return;
        }
        switch (flag) {
            case Consts.REQ_MEDIA_CHECK_MD5:
                // A non-empty file URL in the check response completes the flow with that URL and
                // sends no upload. Otherwise the upload is sent, and its listener is stored under
                // media.UUID for progress and for the final result.
                if ((uploadResponse = Tson.fromJson(resultStr, UploadAvatarResponse.class)) != null
                        && !TextUtils.isEmpty(uploadResponse.getFileUrl())) {
                    if (onFileUpLoadListener != null) {
                        onFileUpLoadListener.onFileUpLoadCompleled(uploadResponse.getFileUrl());
                    }
                } else {
                    tudcCenter.TUDCMediaUpload(media, media.UUID, this, this);
                    mListenerMap.put(media.UUID, onFileUpLoadListener);
                }
                break;
            // The upload completes only with both a file URL and code 0. A URL with a non-zero
            // code, or no URL at all, is reported as an error. Each outcome that has a UUID
            // removes its map entry.
            case Consts.REQ_MEDIA_UPLOAD:
                if ((uploadResponse = Tson.fromJson(resultStr, UploadAvatarResponse.class)) != null
                        && !TextUtils.isEmpty(uploadResponse.getFileUrl())) {
                    System.out.println("ok gp: TUDCOnResult httpHandle =" + httpHandle + " flag=" + flag + " code=" + code);
                    if (code == 0) {
                        if (!TextUtils.isEmpty(uuId)) {
                            if (mListenerMap.get(uuId) != null) {
                                ((OnFileUpLoadListener) mListenerMap.get(uuId)).onFileUpLoadCompleled(uploadResponse.getFileUrl());
                            }
                            mListenerMap.remove(uuId);
                        }
                    } else {
                        if (!TextUtils.isEmpty(uuId)) {
                            if (mListenerMap.get(uuId) != null) {
                                ((OnFileUpLoadListener) mListenerMap.get(uuId)).onFileUpLoadError(code, desc);
                            }
                            mListenerMap.remove(uuId);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(uuId)) {
                        // The sign-check substitution of desc happens only on this no-URL path,
                        // not when a URL came back with a non-zero code.
                        if (Consts.REQ_CODE_CHECK_SIGN_ERR == code && Tudcsdk.getApplicationContext() != null){
                            desc = Tudcsdk.getApplicationContext().getResources().getString(R.string.a);
                        }
                        if (mListenerMap.get(uuId) != null) {
                            ((OnFileUpLoadListener) mListenerMap.get(uuId)).onFileUpLoadError(code, desc);
                        }
                        mListenerMap.remove(uuId);
                    }
                }
                break;
        }
    }
}
