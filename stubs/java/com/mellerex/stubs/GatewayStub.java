/*
 * Stand-in for the gateway and update server that the plug-in talks to, which can't be had here:
 * one HTTP server on loopback with the gateway at /mobileportal/dsf/dsfgateway.action, the update
 * check at /ifservice/softVersionServlet.htm and the update package it names. It decrypts each
 * request with the private key that matches assets/yctApp.cer (stubs/gateway.p12), answers from
 * the subscribers in stubs/subscribers.tsv and keeps their changes in memory. The SMS codes it
 * "sends" are printed, as the SMS gateway stand-in.
 */
package com.mellerex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.interfaces.RSAKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GatewayStub {
	/** Bills in one page of the trade query (300005). */
	public static final int PAGE_SIZE = 5;

	/** One subscriber: the data file's fields, and the state that requests change. */
	static final class Subscriber {
		String mobile, owner, certNo, nameInBank, bankCard;
		boolean open;
		/** MD5 hex of the collection password, as the plug-in sends it; null when none is set. */
		String password;
		BigDecimal maxMonth, curMonth, maxDay, curDay, usedMonth, usedDay;
		/** orderNo, time (yyyy-MM-dd HH:mm:ss), amount, business type, SP name */
		final List<String[]> bills = new ArrayList<String[]>();
		/** Set by a passing application (300002), used by the confirmation (300003). */
		boolean prepared;
		String token;
	}

	private final Map<String, Subscriber> subscribers = new HashMap<String, Subscriber>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final PrivateKey key;
	private final int blockSize;
	private final Random random = new SecureRandom();
	private HttpServer server;
	private int orderCount;
	/** Gateway requests and update checks answered so far. */
	public volatile int answered;

	/** Update check settings: the newest version, "0" forced or "1" optional, its notes and package. */
	public volatile String latestVersion = "1.0";
	public volatile String optional = "1";
	public volatile String description = "";
	public volatile File packageFile;
	/** Sends the package in chunks, without a Content-Length. */
	public volatile boolean chunked;

	/** Reads subscribers.tsv and gateway.p12 from the given stubs folder. */
	public GatewayStub(File stubsDir) throws Exception {
		Security.addProvider(new BouncyCastleProvider());
		KeyStore store = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(new File(stubsDir, "gateway.p12"));
		try {
			store.load(in, "stubpass".toCharArray());
		} finally {
			in.close();
		}
		key = (PrivateKey) store.getKey("gateway", "stubpass".toCharArray());
		blockSize = ((RSAKey) key).getModulus().bitLength() / 8;
		for (String line : Files.readAllLines(new File(stubsDir, "subscribers.tsv").toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("user")) {
				Subscriber s = new Subscriber();
				s.mobile = f[1];
				s.owner = f[2];
				s.certNo = f[3];
				s.nameInBank = f[4];
				s.bankCard = f[5];
				s.open = f[6].equals("1");
				s.password = f[7].equals("-") ? null : md5(f[7]);
				s.maxMonth = new BigDecimal(f[8]);
				s.curMonth = new BigDecimal(f[9]);
				s.maxDay = new BigDecimal(f[10]);
				s.curDay = new BigDecimal(f[11]);
				s.usedMonth = new BigDecimal(f[12]);
				s.usedDay = new BigDecimal(f[13]);
				subscribers.put(s.mobile, s);
			} else if (f[0].equals("bill")) {
				subscribers.get(f[1]).bills.add(Arrays.copyOfRange(f, 2, 7));
			}
		}
	}

	/** Starts on a free loopback port and returns it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/mobileportal/dsf/dsfgateway.action", exchange -> {
			JSONObject answer;
			try {
				answer = gateway(decrypt(formField(exchange, "data")));
			} catch (Exception e) {
				answer = error("999999", "请求数据有误：" + e);
			}
			send(exchange, answer);
		});
		server.createContext("/ifservice/softVersionServlet.htm", exchange -> {
			exchange.getRequestBody().readAllBytes();
			JSONObject answer = new JSONObject();
			try {
				answer.put("isoptional", optional).put("version", latestVersion).put("desc", description)
						.put("path", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ifservice/telecollection.apk");
			} catch (JSONException e) {
				throw new IOException(e);
			}
			send(exchange, answer);
		});
		server.createContext("/ifservice/telecollection.apk", exchange -> {
			if (packageFile == null || !packageFile.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] bytes = Files.readAllBytes(packageFile.toPath());
			exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
			exchange.sendResponseHeaders(200, chunked ? 0 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last SMS code sent to the number, as its owner would read it. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/**
	 * Reverses RsaEncryptor: hex; one RSA block when the text is one modulus long, else 8 bytes of
	 * IV, the RSA-wrapped DESede key and the DESede/OFB ciphertext; the text is GBK.
	 */
	public String decrypt(String hex) throws Exception {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher rsa = Cipher.getInstance("RSA/NONE/PKCS1Padding", "BC");
		if (data.length == blockSize) {
			rsa.init(Cipher.DECRYPT_MODE, key);
			return new String(rsa.doFinal(data), "GBK");
		}
		rsa.init(Cipher.UNWRAP_MODE, key);
		SecretKey sessionKey = (SecretKey) rsa.unwrap(Arrays.copyOfRange(data, 8, 8 + blockSize), "DESede", Cipher.SECRET_KEY);
		Cipher des = Cipher.getInstance("DESede/OFB/NoPadding");
		des.init(Cipher.DECRYPT_MODE, sessionKey, new IvParameterSpec(Arrays.copyOfRange(data, 0, 8)));
		return new String(des.doFinal(Arrays.copyOfRange(data, 8 + blockSize, data.length)), "GBK");
	}

	/** Answers one decrypted gateway request. */
	synchronized JSONObject gateway(String request) throws Exception {
		JSONObject json = new JSONObject(request);
		JSONObject head = json.getJSONObject("Head");
		JSONObject body = json.getJSONObject("Body");
		String mobile = head.optString("MobileNo");
		Subscriber s = subscribers.get(mobile);
		switch (head.optString("CommandId")) {
		case "300008": {
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(mobile, code);
			System.out.println("[SMS stand-in] to " + mobile + ": 您的短信验证码是 " + code);
			return ok();
		}
		case "300001":
			if (s == null || !s.open) {
				return error("10240002", "您尚未开通电信代收业务");
			}
			return quotas(s).put("HasPwd", s.password != null ? "0" : "1")
					.put("Information", "电信代收：用于支付云帆电子商务产品，费用随话费托收。");
		case "300002": {
			String certNo = body.optString("CertNo");
			String name = body.optString("CustName");
			String code = body.optString("SmCode");
			if (name.isEmpty() && code.isEmpty()) {
				if (s == null || !s.open || !s.certNo.equals(certNo)) {
					return error("10240003", "证件号不正确");
				}
				s.open = false;
				return ok();
			}
			if (s == null || !s.certNo.equals(certNo) || !s.owner.equals(name) || !smsMatches(mobile, code)) {
				return error("10240003", "机主姓名、证件号或短信验证码不正确");
			}
			if (s.open) {
				return error("10240001", "您已开通电信代收业务");
			}
			s.prepared = true;
			return ok().put("UserNameInBank", s.nameInBank).put("MobileNo", s.mobile).put("BankCardNo", s.bankCard)
					.put("Agreement", "托收银行账户与您缴付话费的银行账户相同，请保持账户余额充足。")
					.put("AgreementLabel", "《电信代收服务协议》");
		}
		case "300003":
			if (s == null || !s.prepared) {
				return error("10240003", "没有待确认的开通申请");
			}
			s.prepared = false;
			s.open = true;
			s.token = Long.toHexString(random.nextLong());
			return ok().put("Token", s.token);
		case "300004": {
			if (s == null || !s.certNo.equals(body.optString("CertNo")) || !smsMatches(mobile, body.optString("SmCode"))) {
				return error("10240003", "证件号或短信验证码不正确");
			}
			String month = body.optString("MonthQuota");
			String day = body.optString("DayQuota");
			if (!month.isEmpty()) {
				BigDecimal value = new BigDecimal(month);
				if (value.signum() < 0 || value.compareTo(s.maxMonth) > 0) {
					return error("10240007", "月额度不能超过" + yuan(s.maxMonth) + "元");
				}
				s.curMonth = value;
			} else {
				BigDecimal value = new BigDecimal(day);
				if (value.signum() < 0 || value.compareTo(s.maxDay) > 0 || value.compareTo(s.curMonth) > 0) {
					return error("10240007", "单日额度不能超过" + yuan(s.maxDay.min(s.curMonth)) + "元");
				}
				s.curDay = value;
			}
			return quotas(s).put("ResponseDesc", "额度修改成功");
		}
		case "300005": {
			if (s == null || !s.open) {
				return error("10240002", "您尚未开通电信代收业务");
			}
			String month = body.optString("Month");
			String prefix = month.substring(0, 4) + "-" + month.substring(4) + "-";
			List<String[]> bills = new ArrayList<String[]>();
			BigDecimal total = BigDecimal.ZERO;
			for (String[] bill : s.bills) {
				if (bill[1].startsWith(prefix)) {
					bills.add(bill);
					total = total.add(new BigDecimal(bill[2]));
				}
			}
			bills.sort((a, b) -> b[1].compareTo(a[1]));
			int page = Integer.parseInt(body.optString("PageNum"));
			JSONArray data = new JSONArray();
			for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(bills.size(), page * PAGE_SIZE); i++) {
				String[] bill = bills.get(i);
				data.put(new JSONObject().put("OrderNo", bill[0]).put("Date", bill[1]).put("Amount", bill[2])
						.put("BusiType", bill[3]).put("SpName", bill[4]));
			}
			return ok().put("PageCount", String.valueOf((bills.size() + PAGE_SIZE - 1) / PAGE_SIZE))
					.put("TotalAmount", yuan(total)).put("Data", data);
		}
		case "300006": {
			if (s == null || !s.open) {
				return error("10240002", "您尚未开通电信代收业务");
			}
			String pwd = body.optString("Pwd");
			String certNo = body.optString("CertNo");
			if (pwd.isEmpty()) {
				if (!s.certNo.equals(certNo)) {
					return error("10240003", "证件号不正确");
				}
				s.password = null;
			} else if (!certNo.isEmpty()) {
				if (!s.certNo.equals(certNo) || !smsMatches(mobile, body.optString("SmCode"))) {
					return error("10240003", "证件号或短信验证码不正确");
				}
				s.password = pwd;
			} else {
				if (s.token == null || !s.token.equals(body.optString("Token"))) {
					return error("10240003", "开通令牌无效，请重新开通");
				}
				s.password = pwd;
			}
			return quotas(s);
		}
		case "300007":
			if (s == null || s.password == null || !s.password.equals(body.optString("Pwd"))) {
				return error("10240003", "原代收密码不正确");
			}
			s.password = body.optString("NewPwd");
			return ok();
		case "300009": {
			if (s == null || !s.open) {
				return error("10240002", "您尚未开通电信代收业务");
			}
			if (s.password != null && !s.password.equals(body.optString("Password"))) {
				return error("10240005", "代收密码不正确，请重新输入");
			}
			String order = body.optString("OrderInfo");
			BigDecimal amount = new BigDecimal(orderField(order, "Amount")).movePointLeft(2);
			if (amount.compareTo(avaDay(s)) > 0 || amount.compareTo(avaMonth(s)) > 0) {
				return error("10240007", "支付金额超出可用额度").put("Account", s.mobile)
						.put("AvaMonthQuota", yuan(avaMonth(s))).put("AvaDayQuota", yuan(avaDay(s)));
			}
			s.usedMonth = s.usedMonth.add(amount);
			s.usedDay = s.usedDay.add(amount);
			s.bills.add(new String[] { "P" + (++orderCount), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
					yuan(amount), "电信代收", orderField(order, "SpName") });
			return ok().put("ResponseDesc", "交费成功，本次支付" + yuan(amount) + "元").put("Account", s.mobile)
					.put("AvaMonthQuota", yuan(avaMonth(s))).put("AvaDayQuota", yuan(avaDay(s)));
		}
		default:
			return error("999999", "未知的命令");
		}
	}

	private boolean smsMatches(String mobile, String code) {
		return !code.isEmpty() && code.equals(smsCodes.get(mobile));
	}

	private static BigDecimal avaMonth(Subscriber s) {
		return s.curMonth.subtract(s.usedMonth).max(BigDecimal.ZERO);
	}

	private static BigDecimal avaDay(Subscriber s) {
		return s.curDay.subtract(s.usedDay).min(avaMonth(s)).max(BigDecimal.ZERO);
	}

	private static JSONObject quotas(Subscriber s) throws JSONException {
		return ok().put("CurMonthQuota", yuan(s.curMonth)).put("CurDayQuota", yuan(s.curDay))
				.put("MaxMonthQuota", yuan(s.maxMonth)).put("MaxDayQuota", yuan(s.maxDay))
				.put("AvaMonthQuota", yuan(avaMonth(s))).put("AvaDayQuota", yuan(avaDay(s)))
				.put("UsedMonthQuota", yuan(s.usedMonth)).put("UsedDayQuota", yuan(s.usedDay));
	}

	private static String yuan(BigDecimal value) {
		return value.stripTrailingZeros().toPlainString();
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("ResponseCode", "0").put("ResponseDesc", "成功");
	}

	private static JSONObject error(String code, String desc) {
		try {
			return new JSONObject().put("ResponseCode", code).put("ResponseDesc", desc);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A field of the order's key=value&key=value text. */
	private static String orderField(String order, String name) {
		for (String pair : order.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	private static String formField(HttpExchange exchange, String name) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}

	private void send(HttpExchange exchange, JSONObject answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
		answered++;
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes())) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
