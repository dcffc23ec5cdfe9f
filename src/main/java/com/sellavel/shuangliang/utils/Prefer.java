/*
 * Keeps the user's session data and app flags in one private SharedPreferences file named
 * prefer_config, reached through a single lazily created instance. Most members are typed get/set
 * pairs over a fixed string key. Each setter opens its own editor and commits synchronously, and
 * each getter returns a fixed default when the key is absent. putObject and getObject store
 * arbitrary serializable objects as Base64 text under caller-chosen keys in the same file.
 * clearData wipes the file but carries a few identity and chat values across the wipe.
 */
package com.sellavel.shuangliang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.sellavel.shuangliang.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 存放标志位
 */
public class Prefer {

	private static final String TAG = "Prefer";
	private List<String> list;
	/**
	 * SharedPreferences 文件名
	 */
	private static final String PREFERENCE_FILE = "prefer_config";
	/**
	 * The single shared instance is created on the first getInstance call and reused afterwards,
	 * so every caller reads and writes the same preference file.
	 */
	private static Prefer mInstance;
	/**
	 * 判断是否登录
	 */
	private final String KEY_IS_LOGIN = "KEY_IS_LOGIN";


	/**
	 * token
	 */
	private final String KEY_TOKEN = "KEY_TOKEN";
	/**
	 * 手机号
	 */
	private final String KEY_PHONE = "KEY_PHONE";
	/**
	 * 性别
	 */
	private final String KEY_SEX = "KEY_SEX";
	/**
	 * 姓名
	 */
	private final String KEY_NAME = "KEY_NAME";
	/**
	 * 交易密码
	 */
	private final String KEY_JYMM = "KEY_JYMM";
	/**
	 *登录方式
	 */
	private final String KEY_L0GINTYPE = "KEY_LOGINTYPE";

	/**
	 *登录状态
	 */
	private final String KEY_L0GINSTATUS="KEY_L0GINSTATUS";

	/**
	 * 性别
	 */
	private final String KEY_GENDER = "KEY_GENDER";
	/**
	 *OpenId
	 */
	private final String KEY_OPENID = "KEY_OPENID";
	/**
	 *是否认证
	 */
	private final String KEY_RENZHEN_STATUS="KEY_RENZHEN_STATUS";

	/**
	 *头像
	 */
	private final String KEY_IMAGE="KEY_IMAGE";
	/**
	 *昵称
	 */
	private final String KEY_NICKNAME="KEY_NICKNAME";
	/**
	 *注册方式
	 */
	private final String KEY_REGTYPE="KEY_REGTYPE";
	/**
	 *角色
	 */
	private final String KEY_USERTYPE="KEY_USERTYPE";
	/**
	 * 是否是店长
	 */
	private final String KEY_ISSUPER="KEY_ISSUPER";

	/**
	 * 银行绑定预留手机号
	 */
	private final String KEY_BANKPHONE="KEY_BANKPHONE";

	/**
	 * 是否需要引导
	 */
	private final String KEY_NEEDGUIDE="KEY_NEEDGUIDE";
	/**
	 * 用户编号
	 */
	private final String KEY_NUM="KEY_NUM";

	private final String KEY_ZHIBO = "KEY_ZHIBO";
	/**
	 *登录密码
	 */
	private final String KEY_PWD = "KEY_PWD";
	/**
	 *个人主播的房间号
	 */
	private final String KEY_Room = "KEY_Room";
	/**
	 *个人推流的地址
	 */
	private final String KEY_PLAYURL = "KEY_PLAYURL";
	/**
	 *云信的TOKEN
	 */
	private final String KEY_CHAT_TICKET="KEY_CHAT_TICKET";
	/**
	 * 聊天的UserId
	 */
	private final String KEY_CHAT_USER_ID="KEY_CHAT_USER_ID";

	/***
	 * 老大在列表
	 */
	private final String KEY_LBTOLD="KEY_LBTOLD";

	/**
	 * 老大在我
	 */
	private final String KEY_LBTOLB="KEY_LBTOLB";
	/**
	 * 老大到列表
	 */
	private final String KEY_LDTOLB="KEY_LDTOLB";
	/**
	 * 老大在我推
	 */
	private final String KEY_LBTOLBA="KEY_LBTOLBA";

	/**
	 * 是否是导师
	 */
	private final String KEY_ISTUTECHAN="KEY_ISTUTECHAN";


	/**
	 *云信cahtroomTOKEN
	 */
	private final String KEY_CHATROOMTOKEN="KEY_CHATROOMTOKEN";

	/**
	 *云信cahtroomNICK
	 */
	private final String KEY_CHATROOMNICK="KEY_CHATROOMNICK";
	/**
	 *云信cahtroomAccount
	 */
	private final String KEY_CHATROOMACCOUNT="KEY_CHATROOMACCOUNT";
	/**
	 * 合同
	 */
	private final String KEY_HETONG = "KEY_HETONG";

	private final String KEY_ZHUBONICK = "KEY_ZHUBONICK";


	private final String KEY_ZHUBOIMG = "KEY_ZHUBOIMG";

	/**
	 * 聊天的userId
	 */
	private final String KEY_USERID = "KEY_USERID";

	/**
	 * 聊天的user_name
	 */
	private final String KEY_USERNAME = "KEY_USERNAME";

	/**
	 * 聊天的head_url
	 */
	private final String KEY_HEADURL = "KEY_HEADURL";

	/**
	 * 客服电话
	 */
	private final String KEY_SERVICE_PHONE = "KEY_SERVICE_PHONE";

	/**
	 * 直播开关
	 */
	private final String KEY_OPENZHIBO = "KEY_OPENZHIBO";

	/**
	 * 客户端来源
	 */
	private final String KEY_CLIENTTYPE = "KEY_CLIENTTYPE";

	/**
	 * 【微信】登陆来源
	 */
	private final String KEY_WXSUCFROM = "KEY_WXSUCFROM";

	private final String KEY_HUANXIN_NAME = "KEY_HUANXIN_NAME";

	private final String KEY_HUANXIN_PWD = "KEY_HUANXIN_PWD";

	private final String KEY_SECRET_PHONE = "KEY_SECRET_PHONE";

	private final String KEY_SECRET_SUBSID = "KEY_SECRET_SUBSID";


	/**
	 * 电话状态
	 */
	private final String FLAG_CALL_STATE = "FLAG_CALL_STATE";

	/**
	 * 版本号
	 */
	private final String FLAG_VERSION_NAME = "FLAG_VERSION_NAME";
	/**
	 * 更新时间
	 */
	private final String FLAG_UPDATE_TIME = "FLAG_UPDATE_TIME";

	/**
	 * 是否初始化完成
	 */
	private final String FLAG_INIT_MATE = "FLAG_INIT_MATE";

	private final String FLAG_MATE_VERSION = "FLAG_MATE_VERSION";





	/**
	 * Backs every getter and is the source of the fresh editor that each typed setter opens.
	 */
	private SharedPreferences mPref;
	/**
	 * Created once in the constructor and used only by putObject; all other setters take a new
	 * editor from mPref on each call.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Lazy creation: the first call builds the instance and opens the file, and later calls return
	 * that same object.
	 */
	public static Prefer getInstance() {
		if(mInstance == null) {
			mInstance = new Prefer();
		}
		return mInstance;
	}

	private Prefer() {
		// MODE_PRIVATE limits the file to this app. PREFERENCE_FILE is what ties all keys into one
		// file, so renaming it leaves earlier values behind in the old file.
		this.mPref = MyApplication.getInstance().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		this.editor = mPref.edit();

	}

	public void setLogined(boolean isLogined) {
		Editor editor = mPref.edit();
		editor.putBoolean(KEY_IS_LOGIN, isLogined);
		// commit writes to storage on the calling thread before returning, so the value is
		// persisted once the method returns. Its boolean result is not checked here.
		editor.commit();
	}

	public boolean isLogined() {
		// Defaults to false, so a fresh install, or a file emptied by clearData, reads as logged
		// out.
		return mPref.getBoolean(KEY_IS_LOGIN, false);
	}

	/**
	 * 设置交易密码
	 * @param str
	 */
	public void setJiaoyiPwd(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_JYMM, str);
		editor.commit();
	}
	/**
	 * 获取交易密码
	 * @return
	 */
	public String getJiaoyiPwd() {
		// Unlike the other string getters, this one falls back to "0" rather than "" when nothing
		// is stored.
		return mPref.getString(KEY_JYMM, "0");
	}

	public void setWxSUCfrom(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_WXSUCFROM, str);
		editor.commit();
	}
	/**
	 *微信登陆来源
	 * @return
	 */
	public String getWxSUCfrom() {
		return mPref.getString(KEY_WXSUCFROM, "");
	}


	public void setClientType(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_CLIENTTYPE, str);
		editor.commit();
	}
	/**
	 *客户端来源
	 * @return
	 */
	public String getClientType() {
		return mPref.getString(KEY_CLIENTTYPE, "");
	}
	/**
	 * 设置token
	 * @param str
	 */
	public void setToken(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_TOKEN, str);
		editor.commit();
	}
	/**
	 * 获取token
	 * @return
	 */
	public String getToken() {
		// An empty string stands for no token. clearData writes "" explicitly, so after a clear
		// this returns the same as if it had never been set.
		return mPref.getString(KEY_TOKEN, "");
	}


	/**
	 * The chat ticket is one of the values clearData reads before wiping the file and writes back
	 * afterwards.
	 */
	public void setChatTicket(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_CHAT_TICKET, str);
		editor.commit();
	}
	public String getChatTicket() {
		return mPref.getString(KEY_CHAT_TICKET, "");
	}

	/**
	 * The chat user id is also carried across clearData, unlike the separate KEY_USERID entry set
	 * by setUserId.
	 */
	public void setChatUserId(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_CHAT_USER_ID, str);
		editor.commit();
	}
	public String getChatUserId() {
		return mPref.getString(KEY_CHAT_USER_ID, "");
	}

	public void setUserId(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_USERID, str);
		editor.commit();
	}
	public String getUserId() {
		return mPref.getString(KEY_USERID, "");
	}

	public void setUserName(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_USERNAME, str);
		editor.commit();
	}
	public String getUserName() {
		return mPref.getString(KEY_USERNAME, "");
	}

	/**
	 * The head URL and the user name are both restored by clearData after the wipe.
	 */
	public void setHeadUrl(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_HEADURL, str);
		editor.commit();
	}
	public String getHeadUrl() {
		return mPref.getString(KEY_HEADURL, "");
	}



	public String getServicePhone() {
		return mPref.getString(KEY_SERVICE_PHONE, "");
	}

	public void setServicePhone(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_SERVICE_PHONE, str);
		editor.commit();
	}

	/**
	 * 设置phone
	 * @param str
	 */
	public void setPhone(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_PHONE, str);
		editor.commit();
	}
	/**
	 * 获取phone
	 * @return
	 */
	public String getPhone() {
		// The phone survives clearData. The login password, name and token do not.
		return mPref.getString(KEY_PHONE, "");
	}
	/**
	 * 存储登录密码
	 * @param str
	 */
	public void setPwd(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_PWD, str);
		editor.commit();
	}

	/**
	 * 获取登录密码
	 * @return
	 */
	public String getPwd() {
		return mPref.getString(KEY_PWD, "");
	}


	/**
	 * 存储姓名
	 * @param str
	 */
	public void setName(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_NAME, str);
		editor.commit();
	}
	/**
	 * 获取姓名
	 * @return
	 */
	public String getName() {
		return mPref.getString(KEY_NAME, "");
	}

	/**
	 * 存储性别
	 * @param str
	 */
	public void setSex(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_SEX, str);
		editor.commit();
	}
	/**
	 * 获取性别
	 * @return
	 */
	public String getSex() {
		return mPref.getString(KEY_SEX, "");
	}


	/**
	 * 存储编号
	 * @param str
	 */
	public void setNum(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_NUM, str);
		editor.commit();
	}
	/**
	 * 获取编号
	 * @return
	 */
	public String getNum() {
		return mPref.getString(KEY_NUM, "");
	}



	/**
	 * 存储登录类型
	 * @param str
	 */
	public void setLoginType(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_L0GINTYPE, str);
		editor.commit();
	}
	/**
	 * 获取登录类型
	 * @return
	 */
	public String getLoginType() {
		return mPref.getString(KEY_L0GINTYPE, "");
	}

	/**
	 * 存储是否认证
	 * @param str
	 */
	public void setRenZhenStatus(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_RENZHEN_STATUS, str);
		editor.commit();
	}
	/**
	 * 获取是否认证
	 * @return
	 */
	public String getRenZhenStatus() {
		return mPref.getString(KEY_RENZHEN_STATUS, "");
	}


	public void setHuanXinName(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_HUANXIN_NAME, str);
		editor.commit();
	}
	public String getHuanXinName() {
		return mPref.getString(KEY_HUANXIN_NAME, "");
	}

	public void setHuanXinPwd(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_HUANXIN_PWD, str);
		editor.commit();
	}
	public String getHuanXinPwd() {
		return mPref.getString(KEY_HUANXIN_PWD, "");
	}

	/**
	 * 获取OPENID
	 * @return
	 */
	public String getOpenId() {
		return mPref.getString(KEY_OPENID, "");
	}

	/**
	 * 存储OPENID
	 * @param str
	 */
	public void setOpenId(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_OPENID, str);
		editor.commit();
	}

	/**
	 * 保存检查版本信息
	 * @param versionCode
	 * @param updateTime
	 */
	public void setUpdateInfo(String versionCode, String updateTime) {
		// Both values go through one editor and one commit, so they are written together.
		// versionCode is stored under FLAG_VERSION_NAME, which getVersionCode reads back.
		Editor editor = mPref.edit();
		editor.putString(FLAG_UPDATE_TIME, updateTime);
		editor.putString(FLAG_VERSION_NAME, versionCode);
		editor.commit();
	}

	/**
	 * 设置电话状态
	 *
	 * @param enable
	 */
	public void setCallState(int enable) {
		Editor editor = mPref.edit();
		editor.putInt(FLAG_CALL_STATE, enable);
		editor.commit();
	}

	/**
	 * 获取电话状态
	 *
	 * @return
	 */
	public int getCallState() {
		// Returns 0 when no state has been stored, including after clearData.
		return mPref.getInt(FLAG_CALL_STATE, 0);
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public String getVersionCode() {
		return mPref.getString(FLAG_VERSION_NAME, "");
	}

	/**
	 * 获取更新时间
	 *
	 * @return
	 */
	public String getUpdateTime() {
		return mPref.getString(FLAG_UPDATE_TIME, "");
	}




	/**
	 * 获取昵称
	 * @return
	 */
	public String getNickname() {
		return mPref.getString(KEY_NICKNAME, "");
	}

	/**
	 * 设置昵称
	 * @param str
	 */
	public void setNickname(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_NICKNAME, str);
		editor.commit();
	}


	/**
	 * 获取数据库初始化状态
	 * @return
	 */
	public boolean getInitMate() {
		// Reads false until setInitMate(true) has been committed, and again after clearData
		// removes the key.
		return mPref.getBoolean(FLAG_INIT_MATE, false);
	}

	/**
	 * 检测版本号是否与已保存的相同
	 * @param version
	 * @return
	 */
	public boolean newMate(@NonNull String version){
		// True only when the given version equals the stored one. Before updateMate is ever called
		// the stored value defaults to "1.0.0", so newMate("1.0.0") returns true and
		// newMate("1.0.1") returns false. A null argument throws NullPointerException at equals.
		return version.equals(mPref.getString(FLAG_MATE_VERSION, "1.0.0"));
	}

	/**
	 * 更新版本号
	 * @param version
	 */
	public void updateMate(@NonNull String version){
		Editor editor = mPref.edit();
		editor.putString(FLAG_MATE_VERSION,version);
		editor.commit();
	}

	/**
	 * 设置初始化状态
	 * @param isInit
	 */
	public void setInitMate(boolean isInit) {
		Editor editor = mPref.edit();
		editor.putBoolean(FLAG_INIT_MATE, isInit);
		editor.commit();
	}


	public void setGender(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_GENDER, str);
		editor.commit();
	}

	/**
	 * 存储小号
	 * @param str
	 */
	public void setSecretPhone(long str){
		Editor editor = mPref.edit();
		// The number is kept with putLong rather than as a string; getSecretPhone returns 0 when
		// it is unset.
		editor.putLong(KEY_SECRET_PHONE, str);
		editor.commit();
	}
	/**
	 * 获取小号
	 * @return
	 */
	public long getSecretPhone() {
		return mPref.getLong(KEY_SECRET_PHONE, 0);
	}
	/**
	 * 存储小号的subsId
	 * @param str
	 */
	public void setSecretSubsid(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_SECRET_SUBSID, str);
		editor.commit();
	}
	/**
	 * 获取小号的subsId
	 * @return
	 */
	public String getSecretSubsid() {
		return mPref.getString(KEY_SECRET_SUBSID, "");
	}


	/**
	 * 获取性别
	 * @return
	 */
	public String getGender() {
		return mPref.getString(KEY_GENDER, "");
	}

	public void setRegType(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_REGTYPE, str);
		editor.commit();
	}

	public String getRegType() {
		return mPref.getString(KEY_REGTYPE, "");
	}

	public void setUserType(String str){
		Editor editor = mPref.edit();
		editor.putString(KEY_USERTYPE, str);
		editor.commit();
	}

	public String getUserType() {
		return mPref.getString(KEY_USERTYPE, "");
	}

	/**
	 * 设置是否为超级会员
	 * @param isSuper
	 */
	public void setIsSuper(boolean isSuper) {
		Editor editor = mPref.edit();
		editor.putBoolean(KEY_ISSUPER, isSuper);
		editor.commit();
	}


	/**
	 * False when never stored and after clearData, because the wipe removes this key and does not
	 * restore it.
	 */
	public boolean getIsSuper() {
		return mPref.getBoolean(KEY_ISSUPER, false);
	}








	/**
	 * 控制引导
	 * @param isGuide
	 */
	public void setNeedGuide(boolean isGuide) {
		Editor editor = mPref.edit();
		editor.putBoolean(KEY_NEEDGUIDE, isGuide);
		editor.commit();
	}


	public boolean getneedGuide() {
		// Defaults to false, so guidance stays off until setNeedGuide(true) is stored.
		return mPref.getBoolean(KEY_NEEDGUIDE,false);
	}














	/**
	 * 将对象序列化后以 Base64 字符串保存
	 */
	public void putObject(String key, Object obj) {

		// The object is written with Java serialization into memory, then Base64 encoded so the
		// bytes fit into a string preference.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// If obj or anything it references is not Serializable, writeObject throws
			// NotSerializableException, an IOException. The catch prints it and nothing is stored.
			// A null obj serializes as a null reference, and getObject later returns null for it.
			objectOutputStream.writeObject(obj);
			String objectStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			// key shares the file with the fixed KEY_ and FLAG_ entries, so passing one of those
			// names replaces that value.
			editor.putString(key, objectStr);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close();
				}
				if (objectOutputStream != null) {
					objectOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getObject(String key, Class<T> clazz) {

		// Returns null at once when the key is absent.
		if (mPref.contains(key)) {

			String objectStr = mPref.getString(key, null);
			// The value must be a string, normally one written by putObject. Base64.decode sits
			// outside the try, so malformed text throws IllegalArgumentException to the caller
			// instead of returning null.
			byte[] buffer = Base64.decode(objectStr, Base64.DEFAULT);

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
			ObjectInputStream objectInputStream = null;

			try {
				objectInputStream = new ObjectInputStream(byteArrayInputStream);
				// The cast is unchecked under erasure, so an object of a different type passes
				// here. It fails with ClassCastException only where the caller uses it as T.
				final T obj = (T) objectInputStream.readObject();
				// Returning inside the try still runs the finally block, which closes both streams
				// before the object reaches the caller.
				return obj;
			} catch (StreamCorruptedException e) {
				// All three failures (a corrupt stream header, other I/O errors, and a class not
				// present at runtime) are printed and fall through to return null. Callers
				// therefore see the same result as for an absent key.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (byteArrayInputStream != null) {
						byteArrayInputStream.close();
					}
					if (objectInputStream != null) {
						objectInputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	/**
	 * Snapshots the head URL, user name, phone, chat user id and chat ticket before clear()
	 * removes every key, including objects saved by putObject. It then writes those five back,
	 * sets the token to "" and the user type to "1". Everything else, such as isLogined or
	 * getIsSuper, reads as its default afterwards.
	 */
	public void clearData() {
		String headUrl=getHeadUrl();
		String username=getUserName();
		String phone=getPhone();
		String id=getChatUserId();
		String ticket=getChatTicket();

		// The clear runs as its own commit before the restores, so the values written after it
		// survive. The whole method makes eight synchronous writes.
		this.mPref.edit().clear().commit();
		setToken("");
		setPhone(phone);
		// Whatever type was stored before, for example "2", getUserType reads "1" after clearData.
		setUserType("1");
		setHeadUrl(headUrl);
		setUserName(username);
		setChatUserId(id);
		setChatTicket(ticket);
	}
}
