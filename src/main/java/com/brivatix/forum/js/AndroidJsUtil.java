/*
 * Supplies JavaScript text for the app's web views. Three getters read bundled asset scripts once,
 * keep them in static fields and return the cached text afterwards. A failed read leaves the field
 * empty, so a later call tries again. downLoadFile fetches a script over HTTP into a temporary
 * file under a root directory, using createFile to make that file. Only after a complete 200
 * response does it copy the temporary file over the target name. The other two methods build
 * inline snippets.
 */
package com.brivatix.forum.js;

import android.content.Context;
import android.text.TextUtils;

import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import fileutil.FileUtils2;

public class AndroidJsUtil {


    private static final String TAG = AndroidJsUtil.class.getSimpleName();
    /**
     * Static caches, one per asset, shared by every caller in the process; each stays empty until
     * a read yields text.
     */
    private static String result = "";
    private static String video_result = "";
    private static String wap_result = "";

    ///检测浏览器内核是否存在 Object.observe 漏洞，存在时弹出提示
    public static String confirmBadKernel() {
        // Defines a temporary getter named observe_accept_invalid on Object.prototype, then calls
        // Object.observe with an invalid third argument inside try/catch. If the engine reads that
        // property while handling the call, the getter stores the object in kMessages. The getter
        // is then deleted again, and a set kMessages raises the low-version security alert. An
        // engine without Object.observe throws, the catch swallows it, and no alert appears.
        return "var kMessages;\n" +
                "Object.prototype.__defineGetter__(\"observe_accept_invalid\",function()   {kMessages=this});\n" +
                "try{Object.observe({},function(){},1)}catch(e){}\n" +
                "delete Object.prototype[\"observe_accept_invalid\"];\n" +
                "if(kMessages)\n" +
                "alert('您的浏览器版本过低，存在安全隐患，请谨慎使用!');";
    }

    /**
     * 获取android.js的内容
     *
     * @param mContext 上下文
     * @return 返回读出的 android.js 内容
     */
    public static String getAndroidJs(Context mContext) {
        InputStream in = null;
        // The first call reads android.js; later calls return the cached text with no I/O.
        if (TextUtils.isEmpty(result)) {
            try {
                byte[] buffer;
                in = mContext.getAssets().open("android.js");
                buffer = new byte[in.available()];
                in.read(buffer);
                result = new String(buffer, "utf8");
            } catch (IOException e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }

            //第一次读取失败时再读一次
            if (StringUtils.isEmpty(result)) {
                // Second and last attempt, made only if the first left result empty; if both fail,
                // empty text is returned and the next call again tries twice.
                try {
                    byte[] buffer;
                    in = mContext.getAssets().open("android.js");
                    buffer = new byte[in.available()];
                    in.read(buffer);
                    result = new String(buffer, "utf8");
                } catch (IOException e) {
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        return "" + result;
    }


    /**
     * 获取androidvideo.js的内容
     *
     * @param mContext 上下文
     * @return 返回读出的 androidvideo.js 内容
     */
    public static String getAndroidVideoJs(Context mContext) {
        InputStream in = null;
        // Unlike getAndroidJs, this makes one attempt per call; empty text is returned and retried
        // on the next call, and getAndroidWapJs works the same way.
        if (StringUtils.isEmpty(video_result)) {
            try {
                byte[] buffer;
                in = mContext.getAssets().open("androidvideo.js");
                buffer = new byte[in.available()];
                in.read(buffer);
                video_result = new String(buffer, "utf8");
            } catch (IOException e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        return "" + video_result;
    }


    /**
     * 获取androidwap.js的内容
     *
     * @param mContext 上下文
     * @return 返回读出的 androidwap.js 内容
     */
    public static String getAndroidWapJs(Context mContext) {
        InputStream in = null;
        if (StringUtils.isEmpty(wap_result)) {
            try {
                byte[] buffer;
                in = mContext.getAssets().open("androidwap.js");
                buffer = new byte[in.available()];
                in.read(buffer);
                wap_result = new String(buffer, "utf8");
            } catch (IOException e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return "" + wap_result;
    }


    /**
     * 下载js文件
     *
     * @param root     下载js文件根目录
     * @param mtag     保存的文件名
     * @param filePath 下载js文件地址
     */
    public static void downLoadFile(final String root, final String mtag, final String filePath) {
        // An empty or null address makes the call a no-op with nothing logged. Network I/O blocks
        // the calling thread, so this must run off Android's main thread. root is joined to file
        // names by plain concatenation and must end with a separator: root "/data/js/" with mtag
        // "android.js" downloads into "/data/js/down_load_android.js", then copies to
        // "/data/js/android.js".
        if (!TextUtils.isEmpty(filePath)) {
            LogUtils.e(TAG, "开始下在Andorid.js文件");
            OutputStream byteArrOutputStream = null;
            // Set only after the whole body is written; non-200 responses and any exception leave
            // it false, so the existing target file is not replaced.
            boolean downloaded = false;
            try {
                //1:根据文件路径创建一个url对象
                URL url = new URL(filePath);
                //2:根据url对象打开链接
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                //3:设置请求的方式
                urlConn.setRequestMethod("GET");
                //4:设置请求超时时间
                urlConn.setConnectTimeout(6000);
                //5:判断服务器的响应码是否是200
                if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //6:以流的形式返回
                    InputStream is = urlConn.getInputStream();
                    //7:创建根目录
                    FileUtils2.createDirs(root);
                    //自定义输出流
                    File createFile = createFile(root + "down_load_" + mtag);
                    byteArrOutputStream = new FileOutputStream(createFile);

                    //8:定义一个缓冲区
                    byte[] buff = new byte[1024];
                    //9:定义一个变量放数组长度
                    int len = 0;
                    //10:循环读取输入流，写入文件
                    while ((len = is.read(buff)) != -1) {
                        byteArrOutputStream.write(buff, 0, len);
                    }
                    byteArrOutputStream.flush(); // flush掉缓存区的所有数据
                    is.close();
                    downloaded = true;
                }
            } catch (MalformedURLException e) {

            } catch (Exception e) {

            } finally {
                try {
                    if (byteArrOutputStream != null) {
                        byteArrOutputStream.close();
                    }
                    if (downloaded) {
                        // Copies the finished temporary file over root + mtag; the temporary file
                        // stays and is truncated by the next download of the same tag.
                        FileOutputStream newfos = new FileOutputStream(root + mtag);
                        FileUtils2.copyStream(newfos, new FileInputStream(root + "down_load_" + mtag));
                        LogUtils.e(TAG, "js 文件下载成功");
                    } else {
                        LogUtils.e(TAG, "js 文件下载失败");
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "js 文件下载失败");
                }
            }
        }
    }


    /**
     * Creates the file only if it does not exist yet, keeping an existing one. An IOException is
     * ignored, so the returned File may point to nothing, and a later FileOutputStream on it then
     * throws.
     */
    public static File createFile(String content_html_url) {
        File file = new File(content_html_url);
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        return file;
    }


    public static String getVConsoleJs() {

        StringBuffer stringBuffer = new StringBuffer();
        // Builds a snippet that appends a script element loading a remote in-page debug console
        // and creates a VConsole instance once it has loaded; document.body must exist when the
        // snippet runs.
        stringBuffer.append("var newscript = document.createElement(\"script\");")
                .append("newscript.src=\"https://cdn.bootcss.com/vConsole/3.3.0/vconsole.min.js\";")
                .append("newscript.onload=function(){var vConsole = new VConsole();};document.body.appendChild(newscript);");

        return stringBuffer.toString();
    }
}
