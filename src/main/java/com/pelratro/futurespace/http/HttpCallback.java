package com.pelratro.futurespace.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Http请求回调类，用于请求完成后的处理
 * 分为4个抽象内部类
 *
 * @param <T> 解析后的结果类型
 */
public abstract class HttpCallback<T> {
    /**
     * Shared handler on the main looper. Every success, failure and progress callback in this
     * package is posted through it, so those callbacks run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /*呆分发*/
    public void dispatchFailure(Call call, Exception e) {
        // The exception is only handed over here. onFailure runs later on the main thread, not on
        // the calling thread.
        mainHandler.post(new FailureRunnable(this,call, e));
    }

    /*呆分发*/
    public void dispatchResponse(Call call, Response response) {
        // Parsing happens on the calling thread before anything is posted. This keeps body
        // reading, decoding and file writing off the UI thread; a parse that throws reaches
        // onFailure instead of onSuccess.
        T t;
        try {
            t = parseResponse(call, response);
        } catch (RuntimeException e) {
            dispatchFailure(call, e);
            return;
        }
        mainHandler.post(new SuccessRunnable(this,t));
    }


    /*需要解析返回结果，在非ui线程完成*/
    public abstract T parseResponse(Call call, Response response);

    /*呆读完数据*/
    public abstract void onSuccess(T data);

    /*呆，请求失败*/
    public abstract void onFailure(Call call, Exception exception);

    /*呆进度show*/
    public void onProgress(float progress, long total) {
    }

    /**
     * 字符串callback，通常使用get用来获取服务器字符串类型数据
     */
    public static abstract class StringCallback<T> extends HttpCallback<Object> {
        @Override
        public Object parseResponse(Call call, Response response) {
            return readString(call, response);
        }

        /*callers take the string as onSuccess(Object), onSuccess(String) or onResponse*/
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(Object data) {
            onSuccess((String) data);
            onResponse((T) data);
        }

        public void onSuccess(String data) {
        }

        public void onResponse(T response) {
        }

        /**
         * Whether the server took the request: a reply with code "0". Any other reply shows its message; one that
         * is not JSON is refused too.
         */
        protected static boolean isAccepted(Context context, String reply) {
            try {
                JSONObject json = new JSONObject(reply);
                if ("0".equals(json.getString("code"))) {
                    return true;
                }
                Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * 在这里读取String
         *
         * @param call     Call
         * @param response Response
         * @return re
         */
        public String readString(Call call, Response response) {
            // If reading the body throws, the failure reaches onFailure and nothing is passed to
            // onSuccess.
            String re = "";
            try {
                re = response.body().string();
            } catch (IOException e) {
                throw new RuntimeException("failure", e);
            }
            return re;
        }
    }/*end of StringCallback*/

    /*获取Bitmap*/
    public static abstract class BitmapCallback extends HttpCallback<Bitmap> {

        /**
         * A target of 0 means unset. decodeBitmap then decodes at full size.
         */
        private int targetWidth;
        private int targetHeight;

        public BitmapCallback() {
        }

        /**
         * 自己认为最适合的设置
         *
         * @param targetWidth  目标图片的宽度
         * @param targetHeight 目标图片的高度
         */
        public BitmapCallback(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }

        public BitmapCallback(ImageView imageView) {
            // The view must already be laid out. Before layout its width and height are 0, and
            // this constructor throws.
            int w = imageView.getWidth();
            int h = imageView.getHeight();
            if (w > 0 && h > 0) {
                this.targetWidth = w;
                this.targetHeight = h;
            } else {
                throw new RuntimeException("无法获取ImageView的width或height");
            }
        }

        @Override
        public Bitmap parseResponse(Call call, Response response) {
            return decodeBitmap(call, response);
        }

        /*读取数据，生成Bitmap*/
        public Bitmap decodeBitmap(Call call, Response response) {
            Bitmap bitmap;

            // Either side being 0 skips sampling, so the no-argument constructor always gets a
            // full-size decode straight from the stream.
            if (targetHeight == 0 || targetWidth == 0) {/*未设置目标尺寸，直接解码*/
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            } else {
                bitmap = decodeSampled(response);
            }
            return bitmap;
        }

        /*智能划分*/
        private Bitmap decodeSampled(Response response) {
            byte[] bytes = null;

            try {
                // The whole body is held in memory because the same bytes are decoded twice, once
                // for bounds and once for pixels. A stream could be read only once.
                bytes = response.body().bytes();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            /*初步解析*/
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            /*计算*/
            int hRatio, wRatio;
            int w = options.outWidth;
            int h = options.outHeight;
            // Example: 4000x3000 into a 1000x1000 target gives wRatio 4 and hRatio 3, so
            // inSampleSize is 4. A 1500x800 source gives 1 and 0, so it decodes at 1.
            wRatio = (int) Math.floor(w / (float) targetWidth);
            hRatio = (int) Math.floor(h / (float) targetHeight);
            if (wRatio > 1 || hRatio > 1) {
                // The larger ratio wins, so the side that overshoots its target the most decides
                // the scale.
                options.inSampleSize = Math.max(wRatio, hRatio);
            } else {
                options.inSampleSize = 1;
            }
            /*再次解析*/
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // A null result means the bytes were not a decodable image. This reaches onFailure.
            if (bitmap == null) {
                throw new RuntimeException("Failed to decode stream.");
            }
            /*结束，智能化完成*/
            return bitmap;
        }/*end of decodeSampled*/
    }

    /**
     * 文件回调，文件请求后用这个回调
     */
    public static abstract class FileCallback extends HttpCallback<Object> {
        /*文件夹路径、文件名*/
        private final String dirPath;
        private final String fileName;

        /**
         * 指定一个新的文件夹路径和文件名
         *
         * @param dirPath  dir
         * @param fileName fileName
         */
        public FileCallback(String dirPath, String fileName) {
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /*写文件*/
        public File writeToFile(Call call, Response response) {
            File re = null;
            // 8 KiB read buffer. One progress runnable is posted per read, so a smaller buffer
            // means more main-thread posts.
            byte[] buf = new byte[8 * 1024];
            int len;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            /*currentBytes当前读取的数据量，totalBytes总数量*/
            long currentBytes = 0, totalBytes = 0;

            try {
                inputStream = response.body().byteStream();
                // contentLength is -1 when the response gives no length.
                totalBytes = response.body().contentLength();
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    // If the directory cannot be created, opening the stream below throws and the
                    // failure reaches onFailure.
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                fileOutputStream = new FileOutputStream(file);
                while ((len = inputStream.read(buf)) != -1) {
                    currentBytes += len;
                    fileOutputStream.write(buf, 0, len);

                    // Each runnable carries its own snapshot of currentBytes, so updates arrive in
                    // order with growing values.
                    mainHandler.post(new DownloadProgressRunnable(this,currentBytes, totalBytes));
                }/*end of while*/
                fileOutputStream.flush();
                // Set only after the full copy and flush. Any exception reaches onFailure after the
                // streams are closed.
                re = file;

            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    // The body and both streams are closed on every path, including failures.
                    response.body().close();
                    if (null != inputStream) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                }
                if (null != fileOutputStream) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            return re;
        }

        @Override
        public Object parseResponse(Call call, Response response) {
            return writeToFile(call, response);
        }

    }/*end of FileCallback*/

    /*不解析的Raw类型*/
    public static abstract class RawCallback extends HttpCallback<Response> {
        @Override
        public Response parseResponse(Call call, Response response) {
            return returnResponse(call, response);
        }

        /**
         * 返回binaryResponse
         *
         * @param call     Call
         * @param response Response
         * @return Response
         */
        public Response returnResponse(Call call, Response response) {
            // The response passes through unread. Its body is still open when onSuccess receives
            // it on the main thread.
            return response;
        }
    }/*end of rawCallback*/

}
