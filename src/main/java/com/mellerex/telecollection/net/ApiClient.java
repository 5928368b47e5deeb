/*
 * Builds JSON requests for a single gateway endpoint, encrypts them, posts them as a form, and
 * maps the JSON replies onto result models. Every public method follows the same path. It
 * pre-fills its result with code "999999" and a message, then builds a Head from a fixed version,
 * DeviceInfo identifiers, its own CommandId, DateUtil timestamps and AppConfig session values. It
 * adds a Body specific to the method, serialises the object, passes it through encryptData and
 * sends it through postForm as the lone form field "data". A blank reply, or any exception while
 * building, encrypting or parsing, reaches the caller as a result object and never as a thrown
 * exception. State is shared through the static cipher, the certificate file name and the
 * AppConfig fields; login writes AppConfig.token, which verifySmsCode sends whenever it has no
 * certificate number, so login has to run first on that path.
 */
package com.mellerex.telecollection.net;

import android.content.Context;
import android.text.TextUtils;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.DateUtil;
import com.mellerex.telecollection.common.DeviceInfo;
import com.mellerex.telecollection.common.EncryptException;
import com.mellerex.telecollection.common.FileUtil;
import com.mellerex.telecollection.common.Md5Util;
import com.mellerex.telecollection.common.RsaEncryptor;
import com.mellerex.telecollection.common.StringUtils;
import com.mellerex.telecollection.model.AccountInfo;
import com.mellerex.telecollection.model.AgencyOpenResult;
import com.mellerex.telecollection.model.BillRecord;
import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.model.PayOrderBto;
import com.mellerex.telecollection.model.RecordQueryResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiClient {

	/**
	 * Passed to the cipher on every encryptData call, so every request is encrypted using the same
	 * named file.
	 */
	private static String certFileName = "yctApp.cer";
	
	/**
	 * One cipher instance, created when the class loads, shared by every request method and every
	 * calling thread.
	 */
	private static RsaEncryptor certCipher = new RsaEncryptor("PKCS12", "GBK");

	
	/**
	 * 账单查询
	 * @param context	上下文环境
	 * @param month	查询月份
	 * @param pageNum	查询页号
	 * @return  RecordQueryResult
	 */
	public static RecordQueryResult queryBills(Context context,String month,
			String pageNum) {
		// The preset code and message are what the caller gets if an exception escapes before the
		// reply is parsed, for example when encryption fails and no request is sent.
		RecordQueryResult recordQueryResult = new RecordQueryResult();
		recordQueryResult.resultCode="999999";
		recordQueryResult.resultMessage="网络数据异常";
		// Only the key "data" is ever stored, so the unordered HashMap cannot change the order of
		// the form body.
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			
			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			// CommandId tells the gateway which operation to run; each public method here uses a
			// different value, 300005 in this one.
			head.accumulate("CommandId", "300005");
			// MsgId and MsgDate come from two separate nowCompact calls, so they can differ if the
			// clock moves between the calls.
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			// This method alone takes MobileNo from AppConfig.mobileNo; the other methods use a
			// phoneNum argument.
			head.accumulate("MobileNo", AppConfig.mobileNo);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			body.accumulate("Month", month);
			body.accumulate("PageNum", pageNum);
			json.accumulate("Body", body);
			
			// 将数据模型转成加密串
			String data =json.toString();
			 // If this throws EncryptException, the catch below returns the preset failure result
			 // and no request is sent.
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
			

			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			// postForm returns null when any IOException occurs, including an HTTP error status,
			// so the blank check below also covers failed connections.
			String results = postForm(urlString, params, "UTF-8");

			// The code stays "999999" and only the message changes to the connection-problem text.
			if(StringUtils.isBlank(results))
			{
				recordQueryResult.resultCode = "999999";				
				recordQueryResult.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				// optString gives "" when the key is missing, so a reply without ResponseCode
				// takes the non-"0" branch with an empty or server-supplied message.
				recordQueryResult.resultCode = jsonObj.optString("ResponseCode");				
				if(!recordQueryResult.resultCode.equals("0"))
				{
					recordQueryResult.resultMessage = jsonObj.optString("ResponseDesc");					
				}
				else
				{
					// Page count and total are kept as the strings the server sent; no number
					// parsing takes place here.
					recordQueryResult.pageCount = jsonObj.optString("PageCount");
					recordQueryResult.totalAmount = jsonObj.optString("TotalAmount");
					
					JSONArray childArray = jsonObj.optJSONArray("Data");
					// Each array element becomes one BillRecord, appended to records in the order
					// the server sent them.
					for(int i=0 ;i <childArray.length();i++)
					{
						JSONObject tempJsonObj = childArray.getJSONObject(i);
						BillRecord billRecord = new BillRecord();
						
						billRecord.recordId = tempJsonObj.optString("OrderNo");//表示账单编号
						billRecord.recordTime = tempJsonObj.optString("Date");//表示缴费时间
						billRecord.amount = tempJsonObj.optString("Amount");//表示缴费金额
						// The reply keys do not match the field names: BusiType goes into
						// merchantName and SpName into remark.
						billRecord.merchantName = tempJsonObj.optString("BusiType");
						billRecord.remark = tempJsonObj.optString("SpName");
						recordQueryResult.records.add(billRecord);
					}
				}
			}
			
		} catch (Exception e) {
			// Exceptions are only printed, so a partly filled result can come back: if element 3
			// of 5 fails, resultCode is already "0" and records holds the first two entries.
			e.printStackTrace();
		}
		
		return recordQueryResult;
	}

	
	/**
	 * 提交支付请求
	 * @param context	上下文环境
	 * @param payOrderBto	支付订单
	 * @param phoneNum	手机号码
	 * @param password	密码
	 * @return	请求结果
	 */
	public static AccountInfo submitPayOrder(Context context,  PayOrderBto payOrderBto,String phoneNum, String password) {
		// The same preset failure values as the other methods; they are replaced only after a
		// non-blank reply is parsed.
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			

			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300009");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			// MobileNo comes from the caller here, not from AppConfig.
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			// OrderInfo and Sign are copied unchanged from payOrderBto; if payOrderBto is null,
			// the catch returns the preset failure result.
			body.accumulate("OrderInfo", payOrderBto.PayRequest);
			// TextUtils.isEmpty is true for both null and "", so either one sends an empty
			// Password, and only a real password is hashed with Md5Util.
			if (!TextUtils.isEmpty(password)) {
				body.accumulate("Password", Md5Util.md5(password));
			}else{
				body.accumulate("Password","");
			}
			body.accumulate("Sign", payOrderBto.Sign);
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
		
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");			

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				// Unlike the other methods, all five reply fields are copied whatever ResponseCode
				// is; any missing key becomes "". The reply key Account is stored in information.
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				accountInfo.resultMessage = jsonObj.optString("ResponseDesc");
				accountInfo.information = jsonObj.optString("Account");
				accountInfo.avaMonthQuota = jsonObj.optString("AvaMonthQuota");
				accountInfo.avaDayQuota = jsonObj.optString("AvaDayQuota");

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}

	
	/**
	 * 登录
	 * @param context	上下文环境
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static CancelPasswordResult login(Context context,  String phoneNum) {
		// The result reuses CancelPasswordResult; only resultCode and resultMessage are set here.
		CancelPasswordResult accountInfo = new CancelPasswordResult();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			

			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300003");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			
			// Body is sent as an empty object, so the request keeps the same Head and Body shape
			// as every other command.
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
		
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");			

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				// The token is overwritten on every parsed reply, even one with a failing code; if
				// the reply has no Token, AppConfig.token becomes "", and verifySmsCode will send
				// that.
				AppConfig.token = jsonObj.optString("Token");
				// When the code is "0", resultMessage keeps its preset text, so callers have to
				// judge success by resultCode.
				if(!accountInfo.resultCode.equals("0"))
				{
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}

	/**
	 * 修改密码
	 * @param context	上下文环境
	 * @param oldpasswd	原始密码
	 * @param newpasswd	新密码
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static CancelPasswordResult changePassword(Context context, String oldpasswd, String newpasswd, String phoneNum) {
		CancelPasswordResult accountInfo = new CancelPasswordResult();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			
		

			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300007");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			// Both passwords are hashed with Md5Util before encryption; unlike submitPayOrder and
			// verifySmsCode, there is no empty check first.
			body.accumulate("Pwd", Md5Util.md5(oldpasswd));
			body.accumulate("NewPwd", Md5Util.md5(newpasswd));
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
		
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");			

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				if(!accountInfo.resultCode.equals("0"))
				{
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}


	/**
	 * 设置额度
	 * @param context	上下文环境
	 * @param dayQuota	日额度
	 * @param monthQuota	月额度
	 * @param certNo	证件号码
	 * @param smsCode	验证码
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static CancelPasswordResult setQuota(Context context, String dayQuota,String monthQuota,String certNo,String smsCode, String phoneNum) {
		CancelPasswordResult accountInfo = new CancelPasswordResult();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300004");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			body.accumulate("DayQuota", dayQuota);
			body.accumulate("MonthQuota", monthQuota);
			body.accumulate("CertNo", certNo);
			// The SMS code goes out under the key SmCode, the same key that queryBankCard and
			// verifySmsCode use.
			body.accumulate("SmCode", smsCode);
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
		
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");			

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				if(!accountInfo.resultCode.equals("0"))
				{
					// Both branches take resultMessage from ResponseDesc; only a "0" code also
					// copies the quota fields.
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}else{

					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");
					// Quota values are copied as strings, and any key the reply lacks becomes "".
					accountInfo.avaDayQuota = jsonObj.optString("AvaDayQuota");
					accountInfo.avaMonthQuota = jsonObj.optString("AvaMonthQuota");
					accountInfo.usedMonthQuota = jsonObj.optString("UsedMonthQuota");
					accountInfo.usedDayQuota = jsonObj.optString("UsedDayQuota");
					accountInfo.curMonthQuota = jsonObj.optString("CurMonthQuota");
					accountInfo.curDayQuota = jsonObj.optString("CurDayQuota");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}
	
	/**
	 * 查询银行卡关联状态
	 * @param context	上下文环境
	 * @param certNo	 证件号码
	 * @param custName	客户名称
	 * @param smsCode	  验证码
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static AgencyOpenResult queryBankCard(Context context, String certNo,String custName,
			String smsCode, String phoneNum) {
		AgencyOpenResult agencyOpenResult = new AgencyOpenResult();
		agencyOpenResult.resultCode="999999";
		agencyOpenResult.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			
			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300002");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			// Certificate number, customer name and SMS code are sent exactly as given, with no
			// hashing or empty checks.
			body.accumulate("CertNo", certNo);
			body.accumulate("CustName", custName);
			body.accumulate("SmCode", smsCode);
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);
			params.put("data", dataStr);
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");			

			if(StringUtils.isBlank(results))
			{
				agencyOpenResult.resultCode = "999999";				
				agencyOpenResult.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				agencyOpenResult.resultCode = jsonObj.optString("ResponseCode");
				if(!agencyOpenResult.resultCode.equals("0"))
				{
					agencyOpenResult.resultMessage = jsonObj.optString("ResponseDesc");					
				}
				else
				{
					// Bank-side details are filled only on a "0" code; otherwise these fields keep
					// whatever AgencyOpenResult sets them to.
					agencyOpenResult.userNameInBank= jsonObj.optString("UserNameInBank");
					agencyOpenResult.mobileNo= jsonObj.optString("MobileNo");
					agencyOpenResult.bankCardNo= jsonObj.optString("BankCardNo");
					agencyOpenResult.agreement= jsonObj.optString("Agreement");
					agencyOpenResult.agreementLabel= jsonObj.optString("AgreementLabel");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return agencyOpenResult;
	}
	
	/**
	 * 账户信息
	 * @param context	上下文环境
	 * @param phoneNum	手机号码
	 * @return	账户信息
	 */
	public static AccountInfo queryAccountInfo(Context context, String phoneNum) {
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.resultCode="999999";
		// The preset message here differs from the text the other methods use, but the code is the
		// same "999999".
		accountInfo.resultMessage="网络连接异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300001");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);

			params.put("data", dataStr);
		
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");		

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				if(!accountInfo.resultCode.equals("0"))
				{
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}
				else
				{
					accountInfo.hasPwd = jsonObj.optString("HasPwd");
					accountInfo.curDayQuota = jsonObj.optString("CurDayQuota");
					accountInfo.curMonthQuota = jsonObj.optString("CurMonthQuota");
					accountInfo.maxDayQuota = jsonObj.optString("MaxDayQuota");
					accountInfo.maxMonthQuota = jsonObj.optString("MaxMonthQuota");
					accountInfo.avaDayQuota = jsonObj.optString("AvaDayQuota");
					accountInfo.avaMonthQuota = jsonObj.optString("AvaMonthQuota");
					accountInfo.usedMonthQuota = jsonObj.optString("UsedMonthQuota");
					accountInfo.usedDayQuota = jsonObj.optString("UsedDayQuota");
					// The reply key Information is stored in information; the cache step below
					// depends on this field.
					accountInfo.information = jsonObj.optString("Information");
					
					// 缓存中尚无该信息时写入缓存文件
					String temp=FileUtil.readCacheFile(context, "notOpenInformation.txt");
					if(temp==null||temp.equals("")){
						// getBytes uses the platform default charset, which is UTF-8 on Android.
						byte[] infoByte=accountInfo.information.getBytes();
						FileOutputStream fos=null;
						try {
							// The file is written under the app cache directory, using the same
							// name that readCacheFile was asked for.
							fos = new FileOutputStream(new File(context.getCacheDir(), "notOpenInformation.txt"));
							fos.write(infoByte);
							fos.flush();

						} catch (Exception e) {
							// A failed cache write is only printed; the account result is still
							// returned with its parsed fields.
							e.printStackTrace();
						}finally{
							try {
								// Closing is done in finally so the stream is released after both
								// a successful and a failed write.
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}
	
	
	/**
	 * 验证码验证
	 * @param context	上下文环境
	 * @param certNo	证件号码
	 * @param pwd	密码
	 * @param smsCode	验证码
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static CancelPasswordResult verifySmsCode(Context context,
			String certNo, String pwd, String smsCode, String phoneNum) {
		CancelPasswordResult accountInfo = new CancelPasswordResult();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
		

			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			head.accumulate("CommandId", "300006");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			// Head is attached to json before MobileNo is added, but json holds the same head
			// object and serialisation happens later, so MobileNo still appears in the request.
			json.accumulate("Head", head);
			head.accumulate("MobileNo", phoneNum);
			JSONObject body = new JSONObject();			
			// With a non-empty certNo, only CertNo is sent; otherwise AppConfig.token from login
			// is sent together with an empty CertNo.
			if(certNo!=null&&!certNo.equals(""))
				body.accumulate("CertNo", certNo);
			else
			{
				body.accumulate("Token", AppConfig.token);
				body.accumulate("CertNo", "");	
			}
			// A non-empty pwd is sent as its Md5Util hash; null or "" is passed through without
			// hashing.
			if(pwd!=null&&!pwd.equals(""))
				body.accumulate("Pwd", Md5Util.md5(pwd));
			else
				body.accumulate("Pwd", pwd);
			// The SMS code is sent under the key SmCode in both the certNo path and the token
			// path.
			body.accumulate("SmCode", smsCode);
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);
			params.put("data", dataStr);			
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");	

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				if(!accountInfo.resultCode.equals("0"))
				{
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}
				else
				{
					// On a "0" code, eight quota values are copied as strings; any missing key
					// becomes "".
					accountInfo.avaMonthQuota = jsonObj.optString("AvaMonthQuota");
					accountInfo.avaDayQuota = jsonObj.optString("AvaDayQuota");
					accountInfo.curMonthQuota = jsonObj.optString("CurMonthQuota");
					accountInfo.curDayQuota = jsonObj.optString("CurDayQuota");
					accountInfo.usedDayQuota = jsonObj.optString("UsedDayQuota");
					accountInfo.usedMonthQuota = jsonObj.optString("UsedMonthQuota");
					accountInfo.maxMonthQuota = jsonObj.optString("MaxMonthQuota");
					accountInfo.maxDayQuota = jsonObj.optString("MaxDayQuota");
					
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}
	
	/**
	 * 获取短信验证码
	 * @param context	上下文环境
	 * @param phoneNum	手机号码
	 * @return	请求结果
	 */
	public static CancelPasswordResult sendSmsCode(Context context, String phoneNum) {
		CancelPasswordResult accountInfo = new CancelPasswordResult();
		accountInfo.resultCode="999999";
		accountInfo.resultMessage="网络数据异常";
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			

			// 构造数据模型
			JSONObject json = new JSONObject();
			JSONObject head = new JSONObject(new LinkedHashMap<String, String>());
			head.accumulate("Version", "1.5");
			head.accumulate("IMEI", DeviceInfo.getImei(context));
			head.accumulate("IMSI", DeviceInfo.getImsi(context));
			head.accumulate("ICCID", DeviceInfo.getIccid(context));
			// Only the head identifies what is requested; the phone number for the SMS is taken
			// from MobileNo.
			head.accumulate("CommandId", "300008");
			head.accumulate("MsgId", DateUtil.nowCompact());
			head.accumulate("MsgDate", DateUtil.nowCompact());
			head.accumulate("UserProp", AppConfig.userProp);
			head.accumulate("SessionID", AppConfig.sessionId);
			head.accumulate("MobileNo", phoneNum);
			json.accumulate("Head", head);
			JSONObject body = new JSONObject();
			
			// Body is an empty object, as in login and queryAccountInfo.
			json.accumulate("Body", body);
			String data =json.toString();
			 String dataStr = encryptData(data,context);
			params.put("data", dataStr);
			
			
			// 获取网络请求结果
			String urlString = "http://" + AppConfig.serverHost + "/mobileportal/dsf/dsfgateway.action";
			String results = postForm(urlString, params, "UTF-8");	

			if(StringUtils.isBlank(results))
			{
				accountInfo.resultCode = "999999";				
				accountInfo.resultMessage = "亲，您的网络连接好像有点问题哦";
			}
			else
			{
				// 解析结果
				JSONObject jsonObj = new JSONObject(results);
				accountInfo.resultCode = jsonObj.optString("ResponseCode");
				if(!accountInfo.resultCode.equals("0"))
				{
					accountInfo.resultMessage = jsonObj.optString("ResponseDesc");					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return accountInfo;
	}
	
	

	
	/**
	 * The only route from serialised JSON to the "data" field; it delegates to the shared cipher
	 * with the context and certFileName, and EncryptException is left to each caller's catch.
	 */
	private static String encryptData(String data,Context context) throws EncryptException
	{
		return certCipher.encrypt(data, context, certFileName, "");
	}
	
	
	/**
	 * 以POST方式发起Http模拟网页请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param charset
	 *            请求编码名称
	 * @return 请求结果数据
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String postForm(String url, Map params, String charset) {
		// Builds a form-encoded body from params, posts it, and returns the reply text, or null
		// after any IOException.
		HttpURLConnection urlConnection = null;
		String response = null;
		try {
			StringBuffer strBuf = new StringBuffer();
			// Keys are appended as they are and values are URL-encoded in charset; for example,
			// {data=ab+c} becomes "data=ab%2Bc&".
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				strBuf.append(entry.getKey().toString()).append("=")
						.append(URLEncoder.encode(entry.getValue().toString(), charset))
						.append("&");
			}
			// Removes the trailing "&" ("data=ab%2Bc&" becomes "data=ab%2Bc"); the length check
			// handles an empty map, where there is nothing to remove.
			if (strBuf.length() > 0) {
				strBuf = strBuf.deleteCharAt(strBuf.length() - 1);
			}
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			urlConnection.setRequestMethod("POST");

			// These properties are process-wide and are reset from AppConfig on every call, so
			// every thread sees the latest values.
			System.setProperty("sun.net.client.defaultConnectTimeout", String
					.valueOf(AppConfig.connectTimeout));
			System.setProperty("sun.net.client.defaultReadTimeout", String
					.valueOf(AppConfig.socketTimeout));
			
			// Output has to be enabled before getOutputStream is called to write the request body.
			urlConnection.setDoOutput(true);
			// After URL encoding, the body is plain ASCII, so the default charset used by getBytes
			// produces the same bytes as any ASCII-compatible charset.
			byte[] b = strBuf.toString().getBytes();
			urlConnection.getOutputStream().write(b, 0, b.length);
			urlConnection.getOutputStream().flush();
			urlConnection.getOutputStream().close();
			
			// HttpURLConnection throws an IOException here for error status codes such as 404 or
			// 500, which makes the method return null.
			InputStream in = urlConnection.getInputStream();
			
			// The reply is decoded with the same charset the caller passed for encoding, which is
			// UTF-8 everywhere in this class.
			BufferedReader rd = new BufferedReader(new InputStreamReader(in, charset));
			String line = rd.readLine();
			StringBuffer body = new StringBuffer();
			String lineSeparator = System.getProperty("line.separator");

			// readLine removes line endings and each line is re-appended with the system
			// separator, so a one-line reply "{...}" comes back as "{...}" plus a separator, which
			// JSON parsing accepts.
			while (line != null) {
				body.append(line);
				body.append(lineSeparator);
				line = rd.readLine();
			}

			response = body.toString();

			rd.close();
			in.close();
		} catch (IOException e) {
			// 网络异常时返回 null
		} finally {
			// The connection is always disconnected, whether the exchange succeeded or an
			// exception was thrown.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		// null means an IOException occurred; runtime exceptions are not caught here and reach the
		// catch blocks in the public methods.
		return response;
	}
	
	
}
