package com.telnovel.tudcsdk.midcore.param;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so changing the fields changes the default serial form, and older
 * serialized copies can no longer be read.
 */
public class TUDCMediaInfo implements Serializable {
  /*
  *要上传的类型(分类):
  *0-图片
  *1-音频 
  *2-视频  
  *3-文件  
  */
	public static final int MEDIA_PICTURE_TYPE = 0;
	public static final int MEDIA_AUDIO_TYPE = 1;
	public static final int MEDIA_VIDEO_TYPE = 2;
	public static final int MEDIA_FILE_TYPE = 3;
	
	/*
	 * type = 1 UPLOAD_PROFILE_FILE 用户头像,
	 * type = 2 UPLOAD_MESSAGE_FILE 信息
	 * type = 3 UPLOAD_SHARE_FILE 分享
	 */
	public int upload_type;
	
	/**
	 * Values for upload_type; 0 marks an unknown upload.
	 */
	public static final int TELNOVEL_UPLOAD_UNKOWN = 0;
	public static final int TELNOVEL_UPLOAD_PROFILE_FILE = 1;
	public static final int TELNOVEL_UPLOAD_MESSAGE_FILE = 2;
	public static final int TELNOVEL_UPLOAD_SHARE_FILE = 3;
	
	/**
	 * cur_part counts within total_part; len_part is the current part's length, not file_size.
	 */
	public int total_part;     //上传总part
	public int cur_part;       //当前 part
	public int len_part;       //当前part的内容长度
	public String UUID;        //文件的UUID  唯一
	public int timeout;        //发送超时时间
	
	public int file_size;
	public String file_name;
	public String path; 
	
	public int file_type; 

	public String file_md5; 
	public String media_url;

	public int cur_size;
	
	public int _id;
	
	public String thumb_url; //缩略图地址

	public int not_checksum; //该值为1时不进行校验，否则进行校验
	
	public int thumb_width; //微缩图宽
	public int thumb_height; //微缩图高
}
