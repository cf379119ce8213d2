/*
 * Worker thread that performs one SOAP call for a ServiceCall and reports back only by posting
 * messages to its handler. It looks up the service address for the request's curFzjg and picks the
 * operation and property names from requestType and the functionId prefix. It then encrypts the
 * payload and a JSON header and calls the endpoint once. The outcome is a timeout message, an
 * error message, or a data message followed by a done message.
 */
package com.dorsaria.integratedserviceplat;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorsaria.integratedserviceplat.crypto.AesUtil;
import com.dorsaria.integratedserviceplat.database.ServiceAddressDao;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DeviceInfo;
import com.google.gson.Gson;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

class SoapCallThread extends Thread {
	final ServiceCall call;

	SoapCallThread(final ServiceCall serviceCall) {
		this.call = serviceCall;
	}

	public void run()  {
		try {
		    String curNamespace = "";
		    String curSname = "";
			// With no context, nothing runs and no message is posted.
			if(call.context != null) {
				ServiceAddressDao dao = new ServiceAddressDao(call.context);
				// An empty curFzjg is filled from the current user, so both the address lookup and
				// the header use it.
				if(TextUtils.isEmpty(call.request.curFzjg))
					call.request.curFzjg = IntegratedApp.getInstance().getCurrentUser().getFZJG();
				Log.i("soapApi", call.request.curFzjg);
				Map<String,String> service = dao.queryServiceAddress(call.request.curFzjg); //查询服务地址信息
				 
				if (dao != null) {
					dao.close();
				}
				 
				if(service != null){
					// Takes the first four characters; for example, RES_L000 gives RES_, while
					// functionIds of four characters or fewer give an empty flag.
					String flag = (call.request.functionId.length()>4) ? call.request.functionId.substring(0, 4) : "";
					boolean readPurposeFlag = (flag.equals("RES_")) ? true : false; //解析服务接口的读写标志
					 
					// Other requestType values keep the QueryData and QueryDoc defaults.
					if(call.requestType == 1){ // 对应写服务
					    call.operationName = readPurposeFlag ? service.get("WRITENAME") + "_Res" : service.get("WRITENAME");
					    call.propertyName = call.writeDocName;
					} else if (call.requestType == 2) { // 对应读服务
						call.operationName = readPurposeFlag ? service.get("READNAME") +"_Res" : service.get("READNAME");
					    call.propertyName = call.queryDocName;
					}
					// 命名空间
					curNamespace = service.get("NAMESPACE");
					// 访问服务名称
					curSname = service.get("SNAME");
					 
					//调用webservice-//构建调用请求
					call.soapRequest = new SoapObject(curNamespace + "/",call.operationName);
					 
					//请求数据                                                             
					call.soapRequest.addProperty("xtlb", "04"); // 系统类别
					call.soapRequest.addProperty("jkxlh", "04Mobile_APP51"); // 接口序列号
					call.soapRequest.addProperty("jkid", call.request.functionId);
					 
					// If encryption throws, the unencrypted sendData is sent.
					String sendData = call.request.sendData;
					try {
						sendData = AesUtil.encrypt(call.request.sendData); //加密
					} catch (Exception e) {
						e.printStackTrace();
					}
					 
					call.soapRequest.addProperty(call.propertyName, sendData);
				} else {
					Message _msg = call.handler.obtainMessage();
					_msg.what = ServiceCall.stopServiceMessage;
					_msg.obj = new Exception("没有找到相关地址！");
					call.handler.sendMessage(_msg);
					return;
				}
		    
			    Log.i("soap", AppUtils.getDeviceInfo(call.context));
			    DeviceInfo device = new DeviceInfo(call.context);
			    if (call.header == null) {
					call.header = new Header();
				}
			    call.header.setName(AesUtil.decrypt("Nef3QFzTgaMS92Ik9VhO0A=="));
			    call.header.setPassWord(AesUtil.decrypt("zWPZ3CR3ZrdKv6vbu7O+S1nHBOnKxgS20XdsK9aQdUW="));
			    call.header.setRequestIP("");
			    // BZ is the device id and the phone model joined by a bar.
			    call.header.setBZ(device.getDeviceId().toString() +"|" + Build.MODEL);
			    // RES_L000 and RES_L001 leave the login user unset; RES_C001 uses getVersion; all
			    // others use the current user's YHDH.
			    if (call.request.functionId.equals("RES_L000") || call.request.functionId.equals("RES_L001"))  {
			    	// 这两个接口不设置登录用户
			    } else {
			    	if (call.request.functionId.equals("RES_C001")) {
			    		call.header.setLoginUser("getVersion");
					} else {
						if (IntegratedApp.getInstance().getCurrentUser() != null) {
							call.header.setLoginUser(IntegratedApp.getInstance().getCurrentUser().getYHDH());
						} else {
							call.header.setLoginUser("unknow_user");
						}
					}
			    	
			    }
			    
			    call.header.setFzjg(call.request.curFzjg);

				Gson gson = new Gson();
				// The whole header is sent as one encrypted JSON string in a single SOAP header
				// element under the service namespace.
				String jsonstr = gson.toJson(call.header);

				Element[] headerIn = new Element[1];

				headerIn[0] = new Element().createElement(curNamespace + "/",
						"header");
				headerIn[0].addChild(4, AesUtil.encrypt(jsonstr));
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.headerOut = headerIn;
				envelope.dotNet = true;
				envelope.bodyOut = call.soapRequest;
				envelope.setOutputSoapObject(call.soapRequest);

				// SADDRESS comes from the same lookup; service is non-null here because the branch
				// for a failed lookup returned.
				HttpTransportSE ht = new HttpTransportSE(service.get("SADDRESS"), 55000);
				int times = 0;
				// One attempt only: success sets times to 3 and the increment makes it 4, while a
				// failure sleeps 1.5 seconds and leaves it at 1, ending the loop.
				while (times < 1) {
					try {
						ht.debug = true;
						ht.call(curNamespace + "/" + curSname + call.operationName, envelope);
						times = 3;
					} catch (Exception ex) {
						ex.printStackTrace();
						try {
							Thread.sleep(1500L);
						} catch (InterruptedException ie) {
							;
						}
					}
					++times;
				}
				
				// A times value of 1 therefore means the call threw, and that is reported as a
				// timeout.
				if(times == 1) {
					Message _msg = call.handler.obtainMessage();
					_msg.what = ServiceCall.timeoutMessage;
					_msg.obj = call.request;
					call.handler.sendMessage(_msg);
					return;
				} else
					call.request.resultData = envelope.getResponse().toString();
				// A response that prints as anyType{} is treated as an error, not as data.
				if (call.request.resultData.trim().equals("anyType{}")) {
					Message _msg = call.handler.obtainMessage();
					_msg.what = ServiceCall.stopServiceMessage;
					_msg.obj = new Exception("网络访问错误！请重试！");
					call.handler.sendMessage(_msg);
					return;
				}
				
				// Both messages carry the same request object, whose resultData now holds the
				// response text.
				Message msg = call.handler.obtainMessage();
				msg.what = ServiceCall.dataMessage;
				msg.obj = call.request;
				call.handler.sendMessage(msg);

				Message msg2 = call.handler.obtainMessage();
				msg2.what = ServiceCall.doneMessage;
				msg2.obj = call.request;
				call.handler.sendMessage(msg2);
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			Message msg = call.handler.obtainMessage();
			msg.what =ServiceCall.stopServiceMessage;
			msg.obj = new Exception("请求出错，请稍候重试！");
			call.handler.sendMessage(msg);
		}
	}
}
