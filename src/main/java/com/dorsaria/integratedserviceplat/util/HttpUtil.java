/*
 * Sends a POST body over a URLConnection and returns the response as a string, or null if any step
 * throws.
 */
package com.dorsaria.integratedserviceplat.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {
	/**
	 * 发送post请求
	 * @param urlStr url
	 * @param body 要发送的内容
	 * @return 返回的结果
	 */
    public static String post(String urlStr,String body){
    	String result=null;
    	try {

			// Open the connection
			URLConnection conn = openConnection2(urlStr);
			// Send the request
			PrintWriter wr = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(),"utf-8"));
			wr.write(body);
			wr.flush();

			// Get the response
			InputStream is = conn.getInputStream();
			byte[] b = new byte[4096];
			ByteArrayOutputStream baos =new ByteArrayOutputStream();
			int i;
			while((i = is.read(b)) > 0)
				baos.write(b,0,i);
			byte[] buffer = baos.toByteArray();
			if (buffer == null||buffer.length==0)
				System.out.println("响应内容为空");
			// The response bytes are decoded as GBK, whatever charset the server declares.
			result = new String(buffer, "gbk");
			baos.close();
			wr.close();
			is.close();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
    	return result;
    }
    
	private static URLConnection openConnection2(String urlStr) throws Exception {
		try {
			URL url = new URL(urlStr);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Accept-Charset", "utf-8");
			return conn;
		} catch (Exception ex) {
			// Any failure building or opening the URL is rethrown with the URL text. post catches
			// it and returns null.
			throw new Exception("商户给的URL无法连接 "+urlStr);
		}

		
	}
}
