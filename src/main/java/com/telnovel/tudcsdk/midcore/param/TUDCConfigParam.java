package com.telnovel.tudcsdk.midcore.param;

/**
 * Plain holder of client and device settings; every field is public, and nothing here checks
 * values or fills defaults.
 */
public class TUDCConfigParam {
	public String app_id;           //应用ID
	public String sdk_version;      //sdk version
	public String channel;          //渠道
	public String os_version;       //系统版本
	public String device_model;      //设备型号
	public String language;            //语言
	public String network;         //网络类型
	public String work_dir;        //工作目录
	public String work_external_dir;        //外部工作目录
	public String log_dir;         //日志目录
	public String ua;              //ua信息
	public String mcc;            //国家号码
	public String imei;     //IMEI
	public String timezone; 
	public boolean isdebug;
	public boolean has_auth_ui;
	public boolean is_tudc;
}
