/*
 * Loads, scales, compresses and saves bitmaps for the app. Local files get a bounds-only decode,
 * then a sampled decode, then a JPEG quality loop that shrinks the encoded size. Network images
 * are either fetched with HttpURLConnection on a plain thread or handed to Glide, and the outcome
 * goes to a BitmapListener through onSuccess or onFailure. The Rx methods wrap those listener
 * calls in an Observable that emits the loaded bitmap, or the launcher icon when loading fails,
 * and then completes. Files are written to fixed folders under external storage, and
 * deleteCacheFile clears the /chdd/ folder that compressImageUpload writes to.
 */
package cn.elsazo.mall.dev.util.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import cn.elsazo.mall.R

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Bitmap处理工具，包括对图片高宽的缩放，Bitmap保存，质量压缩至指定大小等。
 *
 */

object BitmapUtils {
    /**
     * @param image 待压缩图片，oom
     * @return
     */
    fun compressImage(image: Bitmap): Bitmap {
        // The encoded JPEG is decoded back at the end, so the result has the input's pixel
        // dimensions but carries JPEG loss and no transparency; only the encoded byte size is
        // driven toward 100 KB.
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos)// 质量压缩方法，把压缩后的数数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        var options = 40
        // The first pass is at quality 50; the loop goes on at 40, 30, and so on, and stops after
        // quality 0 even if the result is still larger. KB here is integer division by 1024, so
        // 102,399 bytes counts as 99 and ends the loop.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset()// 重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)// 将压缩的options%显示在baos中
            options -= 10// 每次都减少10
        }
        // These are the bytes of the last pass, whether or not they met the limit.
        val isBm = ByteArrayInputStream(baos.toByteArray())// 把压缩后的数据baos存放到bitmap中
        // If these bytes fail to decode, the non-null assertion throws NullPointerException.
        return BitmapFactory.decodeStream(isBm, null, null)!!
    }

    /**
     * Reads a local image at reduced size and then quality-compresses it with compressImage. It
     * returns null when the sampled decode fails.
     */
    private fun getImage(srcPath: String): Bitmap? {
        var newOpts = BitmapFactory.Options()
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true
        // Only outWidth and outHeight are filled, with no pixel memory allocated. For an
        // unreadable file both are -1, neither branch below runs, be stays 1, and the second
        // decode returns null.
        BitmapFactory.decodeFile(srcPath, newOpts)// 此时返回bm为空

        newOpts.inJustDecodeBounds = false
        var w = newOpts.outWidth
        var h = newOpts.outHeight
        // 现在主流手机比较多是1080*1920分辨率，所以高和宽我们设置为
        var hh = 800f// 这里设置高度为800f
        var ww = 480f// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1;//be=1表示不缩放
        // Only one side sets the factor, and it is truncated. A 2000x1000 image gives 2000/480 =
        // 4.16, so it is sampled by 4 to 500x250. A square image is scaled by its width.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (newOpts.outWidth / ww).toInt()
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (newOpts.outHeight / hh).toInt()
        }
        if (be <= 0)
            be = 1
        // The decoder rounds inSampleSize down to a power of two, so a factor of 3 samples by 2.
        newOpts.inSampleSize = be// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        // A file that is not an image decodes to null, and null is returned.
        var bitmap = BitmapFactory.decodeFile(srcPath, newOpts) ?: return null
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * The directory is the same one deleteCacheFile clears, so saved files are removed by the next
     * cache cleanup. An existing file with the same name is overwritten. A failed write gives null.
     */
    private fun saveMyBitmap(filename: String, bit: Bitmap): String? {
        // The folder path is built by string concatenation on the external storage root, the same
        // string deleteCacheFile uses.
        var filepath = Environment.getExternalStorageDirectory().absolutePath + "/chdd/"
        var dirname = filepath + filename
        var dirdir = File(filepath)
        if (!dirdir.exists()) {
            // mkdir creates only the last level and its result is ignored. A folder that cannot be
            // made surfaces as an IOException from createNewFile or the stream, and the method
            // then returns null.
            dirdir.mkdir()
        }
        var f = File(dirname)
        try {
            f.createNewFile()
            val fOut = FileOutputStream(f)
            fOut.use {
                // PNG is lossless and ignores the quality value, so the saved file can be much
                // larger than the 100 KB JPEG bytes that compressImage aimed for.
                bit.compress(Bitmap.CompressFormat.PNG, 100, fOut)

                fOut.flush()
            }
        } catch (e1: IOException) {
            e1.printStackTrace()
            return null
        }


        // The full path of the written file is returned, for the caller to upload.
        return dirname
    }

    /**
     * 上传截屏使用，这里有修改
     *
     * @param path
     * @return 返回图片路径
     */
    public fun compressImageUpload(path: String): String? {
        // The name is taken after the last slash, so a path without a slash keeps the whole string
        // as the file name. A file that is not an image, or a failed write, gives null.
        var filename = path.substring(path.lastIndexOf("/") + 1)
        // The elvis return leaves compressImageUpload itself before saveMyBitmap runs when
        // getImage gives null.
        return saveMyBitmap(filename, getImage(path) ?: return null)// 把要上传的bitmap压缩到png并返回文件路径
    }

    /**
     * 清除缓存使用（这里数据写死）譬如，登录截屏上传，我放在/chdd包下了，所以这里设置删除/chdd下的所有文件
     */
    fun deleteCacheFile() {
        var filepath = Environment.getExternalStorageDirectory().absolutePath + "/chdd/"
        // Deleting /chdd/ removes the folder as well as its files, and saveMyBitmap recreates it
        // on its next call.
        RecursionDeleteFile(File(filepath))
    }

    /**
     * Deletes depth-first, children before their directory, since File.delete cannot remove a
     * directory that still has entries. A path that does not exist is neither file nor directory
     * and is skipped. Delete results are ignored, so entries that cannot be removed stay in place
     * without any error.
     */
    private fun RecursionDeleteFile(file: File) {
        if (file.isFile) {
            file.delete()
            return
        }

        if (file.isDirectory) {
            var filefile = file.listFiles()
            // listFiles returns null when the directory cannot be listed. In that case, as for an
            // empty one, only the directory itself is deleted.
            if (filefile == null || filefile.size == 0) {
                file.delete()
                return
            }
            for (file_son in filefile) {
                RecursionDeleteFile(file_son)
            }
            file.delete()
        }
    }

    /**
     * 计算Bitmap占用的具体内存大小
     * @param bitmap
     * @return
     */
    public fun getBitmapSize(bitmap: Bitmap): Int {
        // rowBytes includes any row padding. A 100x50 ARGB_8888 bitmap gives 400 * 50 = 20,000
        // bytes.
        return bitmap.rowBytes * bitmap.height
    }

    /**
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        // Example with a request of 480x800 and a 2000x1000 image: heightRatio = round(1000/800) =
        // 1 and widthRatio = round(2000/480) = 4. The smaller value, 1, is used. When both sides
        // already fit, 1 is returned.
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

            // Choose the smallest ratio as inSampleSize value, this will guarantee a final image
            // with both dimensions larger than or equal to the requested height and width.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    /**
     * @param filePath
     * @return
     */
    public fun getSmallBitmap(filePath: String): Bitmap {
        // Uses the same bounds-then-decode pattern as getImage, but the factor comes from
        // calculateInSampleSize for 480x800 and no quality loop follows.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        // An unreadable file makes decodeFile return null, and the non-null return type turns that
        // into an exception here.
        return BitmapFactory.decodeFile(filePath, options)
    }

    /**
     * 图片压缩
     * 方法再处理
     * @param bitmap
     * @return
     */
    public fun compressImages(bitmap: Bitmap): File? {
        // Compresses toward 300 KB, writes the JPEG bytes to a time-named file at the external
        // storage root, recycles the input and returns the file. It returns null if opening,
        // writing or closing fails.
        val baos = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // The first pass is at quality 100, and each later pass lowers the quality by 10 before
        // encoding, until the result is at most 300 KB by integer KB or quality 0 is reached.
        while (baos.toByteArray().size / 1024 > 300 && options > 0) {
            baos.reset()
            options -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }

        // 以当前时间作为图片的保存名
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date(System.currentTimeMillis())
        val str = formatter.format(date)
        val avaterName = "$str.png"
        val avaterFile = File(Environment.getExternalStorageDirectory(), avaterName)

        // 文件输出流，写入失败时返回 null
        val fos: FileOutputStream
        var saved: File? = avaterFile
        try {
            fos = FileOutputStream(avaterFile)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
            } catch (e: IOException) {
                e.printStackTrace()
                saved = null
            } finally {
                // An IOException thrown by close itself is caught by the outer catch, which also
                // sets saved to null.
                fos.close()
            }

        } catch (e: IOException) {
            e.printStackTrace()
            saved = null
        }

        // 图片处理完成后就回收，避免OOM
        recycleBitmap(bitmap)
        return saved
    }

    /**
     * Null and already-recycled entries are skipped, so passing the same bitmap twice does not
     * throw.
     */
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        for (bm in bitmaps) {
            if (null != bm && !bm.isRecycled) {
                bm.recycle()
            }
        }
    }

    public fun getReadableFileSize(file: File): String {
        val size = file.length()
        // An empty or missing file has length 0 and returns a bare "0" with no unit.
        if (size <= 0)
            return "0"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the whole part of log base 1024 of the size. For 1,536 bytes it is 1, so
        // the text is 1,536 / 1024 = "1.5 KB".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * 存网络地址下载后的图片
     *
     * @param bitmap
     * @param path
     */
    public fun saveImage(path: String, bitmap: Bitmap) {
        // Writes JPEG at quality 80 and overwrites any existing file. Any exception, such as a
        // missing parent folder, is only printed, so callers get no failure signal.
        try {
            var file = File(path)
            var fos = FileOutputStream(file)
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both listener calls run on the new background thread, not on the main thread. Any exception
     * from the download or decode is reported as onFailure.
     */
    public fun getBitmapFromUri(ac: Context, imageUri: String, lis: BitmapListener<Bitmap>) {
        Thread(Runnable {
            var bmp: Bitmap? = null
            try {
                bmp = _getBitmapFormUri(ac, imageUri)
            } catch (e: Exception) {
            }
            if (bmp == null) {
                lis.onFailure()
            } else {
                lis.onSuccess(bmp)
            }
        }).start()
    }

    /**
     * 这里写优化
     */
    public fun getBitmapFromUriZIP(activity: Activity, imageUri: String, lis: BitmapListener<Bitmap>) {
        // Memory and disk caches are turned off, so every call downloads the image again. Glide
        // delivers both callbacks on the main thread, and the request follows the activity's
        // lifecycle.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .priority(Priority.NORMAL)
        Glide.with(activity)
                .asBitmap()
                .load(imageUri)
                .apply(options)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        lis.onSuccess(bmp)

                    }

                    // The error drawable is not passed to the listener; it only learns that the
                    // load failed.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        lis.onFailure()
                    }
                })
    }

    /**
     * mini 缩略图
     */
    public fun getBitmapForMini(activity: Activity, imageUri: String, lis: BitmapListener<Bitmap>) {
        // Uses the same chain as getBitmapFromUriZIP, but Glide's default caches stay on, so a
        // repeated URI can be served from cache.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .priority(Priority.NORMAL)
        Glide.with(activity)
                .asBitmap()
                .load(imageUri)
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        lis.onSuccess(bmp)

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        lis.onFailure()
                    }
                })
    }

    /**
     * 这里写优化  原图
     */
    public fun getBitmapFromUri_NO_ZIP(activity: Context, imageUri: String, lis: BitmapListener<Bitmap>) {
        // Accepts any Context. With an application context, Glide ties the request to the
        // application lifecycle instead of a screen.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .priority(Priority.NORMAL)
        Glide.with(activity)
                .asBitmap()
                .load(imageUri)
                .apply(options)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        lis.onSuccess(bmp)

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        lis.onFailure()
                    }
                })
    }

    /**
     * Works like getBitmapFromUri, but calls _getBitmapFormUri_NO_ZIP, so the bitmap is decoded at
     * full size with no quality loop.
     */
    internal fun getBitmapFromUri_mini(ac: Activity, imageUri: String, lis: BitmapListener<Bitmap>) {
        Thread(Runnable {
            var bmp: Bitmap? = null
            try {
                bmp = _getBitmapFormUri_NO_ZIP(ac, imageUri)
            } catch (e: Exception) {
            }
            if (bmp == null) {
                lis.onFailure()
            } else {
                lis.onSuccess(bmp)
            }
        }).start()
    }


    @Throws(FileNotFoundException::class, IOException::class)
    public fun _getBitmapFormUri(context: Context, imageUri: String): Bitmap? {
        var url = URL(imageUri)
        // A URL whose connection is not an HttpURLConnection, such as a file URL, throws
        // ClassCastException here.
        var conn = url.openConnection() as HttpURLConnection
        conn.setDoInput(true)
        conn.connect()
        var inputStream = conn.getInputStream()
        var newOpts = BitmapFactory.Options()
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true
        newOpts.inDither = true
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_4444
        // The bounds pass consumes this stream, and it cannot be rewound. For that reason a second
        // connection below downloads the whole image again for the sampled decode.
        BitmapFactory.decodeStream(inputStream, null, newOpts)
        inputStream.close()
        var w = newOpts.outWidth
        var h = newOpts.outHeight
        // Both sizes stay -1 when the first download is not a decodable image, and null is
        // returned before the second request.
        if (w == -1) {
            return null
        }
        if (h == -1) {
            return null
        }
        // 现在主流手机比较多是1080*1920分辨率，所以高和宽我们设置为
        var hh = 800f// 这里设置高度为800f
        var ww = 480f// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1;//be=1表示不缩放
        // The factor follows the same rule as getImage. A 1000x2000 portrait image gives 2000 /
        // 800 = 2.5, truncated to 2.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (newOpts.outWidth / ww).toInt()
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (newOpts.outHeight / hh).toInt()
        }
        if (be <= 0)
            be = 1
        var options = BitmapFactory.Options()
        options.inSampleSize = be
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        conn = url.openConnection() as HttpURLConnection
        conn.setDoInput(true)
        conn.connect()
        inputStream = conn.getInputStream()
        var bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()
        // If the second download does not decode, the assertion throws, and getBitmapFromUri
        // reports that as onFailure.
        return compressImage(bitmap!!)
    }

    @Throws(FileNotFoundException::class, IOException::class)
    public fun _getBitmapFormUri_NO_ZIP(context: Context, imageUri: String): Bitmap? {
        // Uses the same two-connection pattern, but the sample size stays 1, so the first pass
        // serves only to reject data that does not decode.
        var url = URL(imageUri)
        var conn = url.openConnection() as HttpURLConnection
        conn.setDoInput(true)
        conn.connect()
        var inputStream = conn.getInputStream()
        var newOpts = BitmapFactory.Options()
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true
        newOpts.inDither = true
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(inputStream, null, newOpts)
        inputStream.close()
        var w = newOpts.outWidth
        var h = newOpts.outHeight

        var be = 1;//be=1表示不缩放
        if (w == -1) {
            return null
        }
        if (h == -1) {
            return null
        }
        var options = BitmapFactory.Options()
        options.inSampleSize = be
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        conn = url.openConnection() as HttpURLConnection
        conn.setDoInput(true)
        conn.connect()
        inputStream = conn.getInputStream()
        var bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()
        // This can be null if the second download does not decode, and getBitmapFromUri_mini then
        // calls onFailure.
        return bitmap
    }


    /**
     * Rx 操作
     * 用于
     * @param context me
     * @param url 链接地址
     */
    public fun RxDownUrlToBmp(context: Context, url: String): Observable<Bitmap> {
        // For an empty url the icon is emitted and completed, and the loader still runs afterward.
        // The create emitter is disposed by onComplete and drops the loader's later events, so
        // subscribers see a single item.
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                e.onComplete()
            }
            getBitmapFromUri(context, url, object : BitmapListener<Bitmap> {

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }

                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    e.onComplete()
                }
            })
        }).subscribeOn(Schedulers.io())
    }


    /**
     * Rx 操作  不压缩
     * 用于
     * @param context me
     * @param url 链接地址
     */
    public fun RxDownUrlToBmp_NoZIP(context: Context, url: String): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                e.onComplete()
            }
            getBitmapFromUri_NO_ZIP(context, url, object : BitmapListener<Bitmap> {

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }

                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    e.onComplete()
                }
            })
        }).subscribeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 优化ZIP
     */
    public fun RxDownUrlToBmpZIP(context: Activity, url: String): Observable<Bitmap> {
        // On failure the icon is decoded from resources here. Glide's error drawable set in
        // getBitmapFromUriZIP is not what subscribers receive.
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                e.onComplete()
            }
            getBitmapFromUriZIP(context, url, object : BitmapListener<Bitmap> {

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }

                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    e.onComplete()
                }
            })
        }).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 专属Mini，mini默认压缩图
     */
    public fun RxDownUrlToBmp_MINI(context: Activity, url: String): Observable<Bitmap> {
        // This goes through getBitmapFromUri_mini, not the Glide-based getBitmapForMini, so it
        // emits a full-size bitmap on that method's own background thread.
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                e.onComplete()
            }
            getBitmapFromUri_mini(context, url, object : BitmapListener<Bitmap> {

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }

                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    e.onComplete()
                }
            })
        }).subscribeOn(Schedulers.io())
    }


    /**
     * Bitmap 保存为 file
     *
     * @param context me
     * @param bitmap 传入bitmap
     * @param id 文件名中的标识
     */
    fun savePhoto(context: Context, bitmap: Bitmap, id: String) {
        // Writes a quality-100 JPEG into a fixed folder under external storage and then registers
        // it with the media store. The name is the current milliseconds, an underscore and the id,
        // for example <millis>_42.jpg.
        val sdcardDir = Environment.getExternalStorageDirectory()
        val path = sdcardDir.path + "/" + "TebaobaoApp"
        val file = File(path)
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders. Its result is ignored, and a failure
            // shows up as FileNotFoundException when the stream opens.
            file.mkdirs()
        }
        val photoName = System.currentTimeMillis().toString() + "_" + id + ".jpg"
        val avaterFile = File(file, photoName)

        try {
            val avaterOutStream = FileOutputStream(avaterFile)
            avaterOutStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, avaterOutStream)
                avaterOutStream.flush()
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // Only a completed write reaches the media store.
        updatePhotoMedia(avaterFile, photoName, context)
    }

    /**
     * Bitmap 保存为图片后，所需操作
     *
     * @param file 原file
     * @param fileName 新file
     * @param context me
     */
    private fun updatePhotoMedia(file: File, fileName: String, context: Context) {
        // insertImage stores a copy through the content resolver. A FileNotFoundException from it
        // is ignored so the scan broadcast is still sent.
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
        }

        val intent = Intent()
        val uri = Uri.fromFile(file)
        intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        intent.data = uri
        // The broadcast asks the media scanner to index the file at its own path.
        context.sendBroadcast(intent)
    }

    public interface IDownloadToAlbumListener {
        fun result(isDownloaded: Boolean)
    }

    /**
     * 压缩图片，根据自定义尺寸 KB
     *
     * @param bitmap bitmap
     * @param sizeLimit size
     */
    fun compressBitmapToByte(bitmap: Bitmap?, sizeLimit: Long): ByteArray? {
        // Returns null before encoding for null or recycled input, since compress throws on a
        // recycled bitmap. sizeLimit is in KB; with a limit of 200 and a 450 KB first pass, the
        // loop encodes at quality 100 again, then 95, 90 and so on until the result fits.
        if (bitmap == null || bitmap.isRecycled) return null
        val baos = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // Here the quality is lowered by 5 after each encode, so the first loop pass repeats
        // quality 100. A sizeLimit of 0 requires under 1 KB by integer division; the loop stops
        // after quality 0 even if the result is still larger.
        while (baos.toByteArray().size / 1024 > sizeLimit && options >= 0) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 5
        }
        val result = baos.toByteArray()
        try {
            // The bytes have already been copied into result. Closing a ByteArrayOutputStream has
            // no effect on them.
            baos.close()
        } catch (e: IOException) {
            Log.e("compressBitmapToByte", e.toString())
        }

        return result
    }
}
