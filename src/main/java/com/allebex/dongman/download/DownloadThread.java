/*
 * Downloads one anime item whose parts are the pending rows the database returns for its sort,
 * writing each part to its file from a saved offset with an HTTP Range request. Every chunk read
 * updates DownloadCache and calls onProgress; completion, failure and errors reach the listener
 * through DownloadHandler. pause() sets status 4 from another thread and spins until the read loop
 * calls saveState(), which persists offsets, totals and status. A finished part file loses its
 * last extension, and the last part of a multi-part item also rewrites the m3u8 playlist to local
 * paths.
 */
package com.allebex.dongman.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

import com.allebex.dongman.model.AnimeItem;
import com.allebex.dongman.model.DownloadTask;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.StorageUtils;

public class DownloadThread extends Thread {
	AnimeItem task;
	DownloadListener listener;
	/**
	 * Set only by saveState() and cleared when run() starts; volatile because pause() polls it
	 * from another thread.
	 */
	private volatile boolean finished = false;
	/**
	 * Byte position within the current part, stored as that part's pos.
	 */
	private long offset;
	HttpURLConnection conn = null;
	RandomAccessFile file = null;
	InputStream is = null;	
	/**
	 * Bytes counted for the whole item across parts, starting from task.getRanges().
	 */
	private long total;
	private long speed;
	private String speedString;
	/**
	 * Values set here: 2 downloading, 4 paused, 5 done, 8 failed, 0 after an error; volatile so a
	 * pause from another thread is seen by the read loop.
	 */
	private volatile int status;
	private DatabaseManager db;
	private String url;
	private int taskType;
	private boolean canRetry = true;
	/**
	 * isError makes the finally block save state, send code 2 with canRetry as payload and end
	 * run().
	 */
	private boolean isError = false;
	private Context context;
	/**
	 * Built while the constructor runs, so message-driven listener calls run on the constructing
	 * thread, not on this one.
	 */
	private Handler handler = new DownloadHandler(this);
	
	public DownloadThread(AnimeItem task, Context context, DownloadListener listener) {
		this.task = task;
		this.context = context;
		db = DatabaseManager.getInstance(context);
		this.listener = listener;
	}

	/**
	 * Marks the item 8 in memory and in the database, then gives the type's info row the lowest
	 * status among that type's tasks.
	 */
	private void markFailed(AnimeItem task) {
		task.setStatus(8);
		db.updateDownloadTaskStatus(task.getSort(), 8);
		int min = db.getMinDownloadStatus(task.getType());
		db.updateDownloadInfoStatus(task.getType(), min);
	}

	/**
	 * The argument is a local path: under primary external storage it needs that storage mounted,
	 * otherwise it must contain the SD card path, so it is false when none is reported.
	 */
	private boolean isStorageAvailable(String url) {
		boolean flag = true;
		if (url.indexOf(Environment.getExternalStorageDirectory()
				.getAbsolutePath()) >= 0) {
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				flag = false;
			}
		} else if (StorageUtils.getSdCardPath() == null
				|| url.indexOf(StorageUtils.getSdCardPath()) < 0) {
			flag = false;
		}
		return flag;

	}

	/**
	 * Busy-waits on the caller's thread until run() calls saveState(), which is the only place
	 * finished becomes true, or until the thread has ended another way.
	 */
	public void pause() {
		// the download loop stops once it sees status 4
		status = 4;
		while (!finished && isAlive()) {
			// wait for pause
		}
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Persists the part offset and item total, copies status into the task and database, refreshes
	 * the type's minimum status and zeroes the shown speed; finished is set last so pause()
	 * returns only after all of it.
	 */
	public void saveState() {
		try {
			if (file != null) {
				file.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		db.updateDownloadPos(url, offset);
		db.updateDownloadTaskRanges(task.getSort(), total);
		task.setStatus(status);
		task.setRanges(total);
		db.updateDownloadTaskStatus(task.getSort(), status);
		int min = db.getMinDownloadStatus(task.getType());
		db.updateDownloadInfoStatus(task.getType(), min);
		DownloadCache.speedTexts.put(task.getSort(), AppUtils.formatSpeed(0.0));
		finished = true;
	}

	@Override
	public void run() {
		// Progress continues from bytes recorded in earlier sessions.
		total = task.getRanges();
		// A pause that came before run() began stays, and the loop stops at its first read.
		if (status != 4) {
			status = 2;
		}
		db.updateDownloadTaskStatus(task.getSort(), status);
		db.updateDownloadInfoStatus(task.getType(), status);
		listener.onSpeedChanged(task.getSort());
		taskType = task.getPos();
		isError = false;
		finished = false;
		List<DownloadTask> pendings = db.getPendingDownloads(task.getSort());
		// With nothing pending the item is marked failed and onFailed is called straight from this
		// thread, not through the handler.
		if (pendings == null || pendings.size() == 0) {
			markFailed(task);
			listener.onFailed(task);
			return;
		}
		for (int i = 0; i < pendings.size(); i++) {
			try {
				// Start time of this part, used for the speed estimate.
				long start = System.currentTimeMillis();
				DownloadTask pending = pendings.get(i);
				offset = pending.getPos();
				File localFile = new File(pending.getPath());
				url = pending.getUrl();
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(5000);// 设置超时间为5秒
				conn.setReadTimeout(5000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept", "*/*");
				conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
				conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");
				conn.setRequestProperty("Referer", url);
				// 设置字符编码
				conn.setRequestProperty("Charset", "UTF-8");
				// Requests from the saved offset to the end; a server returning 200 instead of 206
				// sends the whole body, so the part then starts over from 0.
				conn.setRequestProperty("Range",
						"bytes=" + pending.getPos() + "-");
				// 模拟iPhone浏览器
				conn.setRequestProperty("User-Agent",
						"Mozilla/5.0 (iPhone; CPU iPhone OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3");
				// 设置一直保持连接
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.connect();
				// Only 200 and 206 proceed; any other code marks the item failed and sends code 1.
				if (conn.getResponseCode() == 200
						|| conn.getResponseCode() == 206) {
					// A missing card becomes FileNotFoundException, which sets canRetry false.
					if (!isStorageAvailable(pending.getPath())) {
						throw new FileNotFoundException();
					}
					// Mode rwd writes file content synchronously to storage on each write.
					file = new RandomAccessFile(localFile, "rwd");
					if (conn.getResponseCode() == 200) {
						// A full-body response restarts the part, so its earlier bytes leave
						// total: total 900 with offset 300 becomes 600, offset 0.
						total -= offset;
						offset = 0;
					}
					long size = pending.getSize();
					// unknownSizes 1 means the total size is unknown; the Content-Length learned here,
					// which counts only the bytes from offset on, plus offset presizes the file.
					if (task.getUnknownSizes() == 1) {
						long len = conn.getContentLength();
						// Content-Length 700 after offset 300 gives 1000, stored as the part size
						// and used to presize the file.
						if (len > 0) {
							len += offset;
							db.updateDownloadSize(url, len);
							// Only a single-part item takes this size as its task size and clears
							// the flag; otherwise the flag stays, and each finished part adds its
							// own size.
							if (task.getItemCount() == 1) {
								db.addDownloadTaskSize(task.getSort(), len);
								task.setUnknownSizes(0);
								db.updateDownloadTaskUnknownSizes(task.getSort(), 0);
							}
							file.setLength(len);
						}
					}
					// Writing resumes at offset, so a resumed part appends after its saved bytes.
					file.seek(offset);

					is = conn.getInputStream();

					int len = -1;
					byte[] b = new byte[8 * 1024];

					while (true) {
						// Blocks for at most the 5-second read timeout, which raises
						// SocketTimeoutException.
						len = is.read(b, 0, b.length);
						if (len == -1) {
							break;
						}
						// Checked on every chunk so storage removed mid-download stops the part.
						if (!isStorageAvailable(pending.getPath())) {
							throw new FileNotFoundException();
						}
						file.write(b, 0, len);
						offset += len;
						total += len;
						// calculate speed
						int time = (int) ((System.currentTimeMillis() - start) / 1000);
						if (time == 0) {
							time = 1;
						}
						speed = offset / time;
						speedString = AppUtils.formatSpeed(speed);
						DownloadCache.speedTexts.put(task.getSort(), speedString);
						DownloadCache.states.put(task.getSort(), total);
						listener.onProgress();
						// A pause is seen only after a chunk arrives, so pause() waits at least
						// until the next read returns or times out.
						if (status == 4) {
							saveState();
							return;
						}
					}
					// With the size still unknown, the finished part's final offset is added as
					// its size.
					if (task.getUnknownSizes() == 1) {
						db.addDownloadTaskSize(task.getSort(), offset);
					}
					db.updateDownloadPos(url, offset);
					db.updateDownloadTaskRanges(task.getSort(), total);
					db.incrementDownloadTaskPos(task.getSort());
					// Drops the last extension from the path, so a.b.c becomes a.b.
					String newPath = localFile.getAbsolutePath().substring(0,
							localFile.getAbsolutePath().lastIndexOf('.'));
					File realFile = new File(newPath);
					localFile.renameTo(realFile);
					db.finishDownload(url, realFile.getAbsolutePath());
					offset = 0;
					// A single-part item ends here, and its renamed file becomes the task's path.
					if (task.getItemCount() == 1) {
						status = 5;
						String path = realFile.getAbsolutePath();
						db.finishDownloadTask(task.getSort(), total, path);
						int min = db.getMinDownloadStatus(task.getType());
						db.updateDownloadInfoStatus(task.getType(), min);
						db.incrementDownloadInfoPos(task.getType());
						task.setStatus(status);
						handler.sendEmptyMessage(0);
						return;
					} else if (i == pendings.size() - 1) {
						status = 5;
						// rewrite the m3u8 playlist to point at the local files
						String content = StorageUtils.readFile(DownloadFileUtils.getInfoM3u8File(context, task.getType(), task.getSort()));
						List<String> list = AppUtils.parseUrlsFromString(content);
						// The j-th URL parsed from the playlist is replaced by video file j.
						for (int j = 0; j < list.size(); j++) {
							File f = DownloadFileUtils.getVideoFile(context, task.getType(), task.getSort(), j);
							content = content.replace(list.get(j), f.getAbsolutePath());
						}
						File m3u8 = DownloadFileUtils.getNewM3u8File(context, task.getType(), task.getSort());
						StorageUtils.writeFile(content, m3u8);
						
						db.finishDownloadTask(task.getSort(), total, m3u8.getAbsolutePath());
						int min = db.getMinDownloadStatus(task.getType());
						db.updateDownloadInfoStatus(task.getType(), min);
						db.incrementDownloadInfoPos(task.getType());
						task.setStatus(status);
						handler.sendEmptyMessage(0);
					}
				} else {
					markFailed(task);
					handler.sendEmptyMessage(1);
					return;
				}
			} catch (ConnectException e) {
				e.printStackTrace();
				isError = true;
				canRetry = true;
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				isError = true;
				canRetry = true;
			} catch (SocketException e) {
				e.printStackTrace();
				isError = true;
				canRetry = true;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				isError = true;
				canRetry = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				isError = true;
				canRetry = false;
			} catch (IOException e) {
				e.printStackTrace();
				isError = true;
				canRetry = false;
			} catch (Exception e) {
				e.printStackTrace();
				isError = true;
				canRetry = true;
			} finally {
				// Runs after every part, success included; on error it saves state as status 0,
				// sends code 2 and ends run(), skipping the remaining parts.
				try {
					if (is != null) {
						is.close();
						file.close();
					}
					conn.disconnect();
					if (isError) {
						status = 0;
						saveState();
						Message message = new Message();
						message.what = 2;
						message.obj = canRetry;
						handler.sendMessage(message);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
