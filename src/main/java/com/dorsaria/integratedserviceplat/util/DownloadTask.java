/*
 * Runs one download on a background thread and reports through the downloader's handler. It reads
 * the content length and deletes any file at the target path. With no length it copies the stream
 * itself. Otherwise it splits the length into ranges, starts one DownloadPartThread per range, and
 * polls the parts every 130 ms, summing their progress into the shared downloaded count. Once
 * every part is finished, it either fails on the first recorded part error or posts final progress
 * and the data message. Any exception becomes an error message carrying that exception.
 */
package com.dorsaria.integratedserviceplat.util;

import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends Thread {
	final FileDownloader downloader;

	String url;
	private int threadCount = 5;
	String filePath;
	private int blockSize;
	private int remainder;

	public DownloadTask(FileDownloader downloader,String url, int threadCount, String filePath) {
		this.downloader=downloader;
		this.url = url;
		this.threadCount = threadCount;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			URL uurl = new URL(this.url);
			URLConnection uc = uurl.openConnection();
			downloader.totalSize = uc.getContentLength();
			File fi = new File(this.filePath);
			// An earlier, longer file at the path would keep its tail past the new end.
			fi.delete();
			// A negative length means the server gave none. totalSize then becomes available(),
			// which counts only the bytes readable without blocking.
			if (downloader.totalSize < 0) {
				InputStream is = uc.getInputStream();
				downloader.totalSize = is.available();
				
				Message msgProgress1 = downloader.handler.obtainMessage(downloader.msgProgress, null);
				downloader.handler.sendMessage(msgProgress1);
				
				RandomAccessFile fos = new RandomAccessFile(fi, "rw");
			    byte[] data = new byte[1024];
			    int len;
			    ByteArrayOutputStream baos = null;
			    if(downloader.cacheData)baos = new ByteArrayOutputStream();
			    while (true) {
			        len = is.read(data);
			        if (len == -1)
			        	break;
			        fos.write(data, 0, len);
			        // With caching on, the bytes are also kept in memory, so onData receives the
			        // whole body.
			        if(downloader.cacheData)baos.write(data, 0, len);
			        downloader.downloaded = len+downloader.downloaded;
			        Message msgProgress = downloader.handler.obtainMessage(downloader.msgProgress, null);
					downloader.handler.sendMessage(msgProgress);
			    }
			    byte[] result = null;
			    if(downloader.cacheData)result = baos.toByteArray();
			    Message msgData = downloader.handler.obtainMessage(downloader.msgData, result);
				downloader.handler.sendMessage(msgData);
			    is.close();
			    fos.close();
				return;
			} else {
				DownloadPartThread[] threads = new DownloadPartThread[this.threadCount];
				// For 1003 bytes and 5 threads, blockSize is 200 and remainder is 3. That gives
				// ranges 0-199 through 800-999, with the last one widened to 800-1002. threadCount
				// is at least 1 here because FileDownloader keeps it positive.
				blockSize = downloader.totalSize / threadCount;// 计算每个线程应该下载的长度
				remainder = downloader.totalSize % threadCount;// 余数直接让最后一个线程多下载些
				System.out.println("Downloader start " + this.threadCount + " threads,each download " + blockSize + " ,additional " + remainder);
				for (int i = 0; i < this.threadCount; i++) {
					int startPos = i * blockSize;
					int endPos = (i + 1) * blockSize - 1;
					if (i == (this.threadCount - 1)) {
						endPos = endPos + remainder;
					}
					DownloadPartThread dt = new DownloadPartThread(downloader,uurl, fi,startPos, endPos);
					dt.setName("Thread(downloadTask)(" + this.downloader.url + "):" + i);
					dt.start();
					threads[i] = dt;
				}
				boolean finished = false;
				while (finished == false) {
					finished = true;
					// Reset on each round because the sum is rebuilt from every part's progress.
					downloader.downloaded = 0;
					for (int i = 0; i < threads.length; i++) {
						downloader.downloaded = downloader.downloaded + threads[i].getProgress();
						if (threads[i].isFinished() == false) {
							finished = false;
						}
					}
					if (finished == true) {
						// 下载完毕; a part that failed fails the whole download.
						for (DownloadPartThread part : threads) {
							if (part.error != null) throw part.error;
						}
						// Sets the count to totalSize so the final progress event reports
						// completion.
						downloader.downloaded = downloader.totalSize;
						Message msgProgress1 = downloader.handler.obtainMessage(downloader.msgProgress, null);
						downloader.handler.sendMessage(msgProgress1);
						
						sleep(1000);
						if(downloader.cacheData){
							// Reads the assembled file back so the data message carries the full
							// content.
							RandomAccessFile raf = new RandomAccessFile(new File(this.filePath), "rw");
						    byte[] data = new byte[1024];
						    int len;
						    ByteArrayOutputStream baos = new ByteArrayOutputStream();
						    while (true) {
						        len = raf.read(data);
						        if (len == -1)
						        	break;
						        baos.write(data, 0, len);
						    }
						    raf.close();
						    byte[] result = baos.toByteArray();
						    Message msgData1 = downloader.handler.obtainMessage(downloader.msgData, result);
							downloader.handler.sendMessage(msgData1);
						}else{
							Message msgData1 = downloader.handler.obtainMessage(downloader.msgData, null);
							downloader.handler.sendMessage(msgData1);
						}
						return;
					} else {
						Message msgProgress2 = downloader.handler.obtainMessage(downloader.msgProgress, null);
						downloader.handler.sendMessage(msgProgress2);
						// A progress message goes out between polls, so the listener sees updates
						// about every 130 ms.
						sleep(130);
					}
				}
			}
		} catch (Exception ex) {
			Message msgError = downloader.handler.obtainMessage(downloader.msgError, ex);
			downloader.handler.sendMessage(msgError);
		}
	}
}
