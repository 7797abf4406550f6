/*
 * Wraps the app's network access: JSON POST and GET calls to one API base, a raw JSON POST for
 * payment, image upload to and download from OSS object storage, and Glide image loading. postJSON
 * and getJSON run the blocking request helpers on the RxJava io scheduler, then build an
 * HttpResult on the main thread and pass it to the caller's HttpCallback; an empty reply becomes a
 * failure result with code "1". Before sending, postJSON fills location, app and device fields
 * into any CommonParam body. upload and getObject reuse the STS token cached in Keeper while it is
 * unexpired, otherwise fetch and cache a new one, then hand it to the private OSS helpers, which
 * report a boolean through OssCallback.
 */
package com.lornenex.xinfeng.base.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.BaseApplication;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.CommonParam;
import com.lornenex.xinfeng.vo.StsTokenVo;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Http {
    /**
     * Action paths below are appended to the API base URL inside request; postJSON also compares
     * its action against OpenBiz and CloseBiz to decide whether to overwrite coordinates.
     */
    public static final String LOGIN = "/user/login";

    public static final String REGISTER = "/user/register";

    public static final String GetCode = "/common/getMobileCode";

    public static final String USER_INFO = "/user/getUserInfo";

    public static final String USER_MONEY = "/user/getUserMoney";

    public static final String USER_UPDATE = "/user/updateUserInfo";

    public static final String USER_UPDATE_SCORE = "/user/updateByRefresh";

    public static final String GIFT_LIST = "/gift/getGiftList";

    public static final String ConfigGetStreamToken = "/config/getStreamToken";

    public static final String LIFE_SEARCH = "/home/lifeSearch";

    public static final String LIFE_PRODUCT = "/home/getProductList";

    public static final String USER_SEARCH = "/home/search";

    public static final String WexinLogin = "/user/welogin";

    public static final String UpdatePwd = "/user/updatePassword";

    public static final String AddFollow = "/follow/add";

    public static final String DelFollow = "/follow/delete";

    public static final String GetFollowList = "/follow/getFollowList";

    public static final String GetFollowState = "/user/getFollowState";

    public static final String FriendInfo = "/user/getFriendInfo";

    public static final String FollowInfo = "/user/getUserFollowInfo";

    public static final String BizList = "/skill/getBizList";

    public static final String OpenBiz = "/skill/openBiz";

    public static final String CloseBiz = "/skill/closeBiz";

    public static final String AddOrder = "/skill/addOrder";

    public static final String OrderList = "/skill/getSkillOrderList";

    public static final String CancelOrder = "/skill/cancelSkillOrder";

    public static final String ReturnOrder = "/skill/returnSkillOrder";

    public static final String ConfirmOrder = "/skill/confirmSkillOrder";

    public static final String CommentOrder = "/skill/finishSkillOrder";
    
    public static final String Black = "/blackUser/getBlackList";
    
	public static final String Apply = "/apply/add";
	
	public static final String ApplyList = "/apply/getList";
	
	public static final String Report = "/complaint/add";
    
 	public static final String StatOrderList = "/stat/getOrderList";
 	
 	public static final String StatAddUser = "/stat/addUser";
 	
 	public static final String StatUserList = "/stat/getUserList";
 	
 	public static final String StatEditOrder = "/stat/editOrder";
 	
 	public static final String StatDeliverOrder = "/stat/deliverOrder";
 	
 	public static final String StatReturnOrder = "/stat/returnOrder";
 	
 	public static final String StatGetStoresList = "/stat/getStoresList";
    
    /**
     * Posts vo as Gson JSON and builds the HttpResult by hand with fastjson, so data holds the raw
     * "data" field as a string and callers must decode it themselves.
     */
    public static void postJSON(final String action, final Object vo, CompositeDisposable disposable, final HttpCallback callback) {
        if (vo instanceof CommonParam) {
            CommonParam commonParam = (CommonParam) vo;
            // A non-empty province from AppLocationUtils means a location fix exists, so all
            // address fields come from it; otherwise a fixed default region is sent with an empty
            // address.
            if (StringUtil.isNotEmpty(AppLocationUtils.getProvince())) {
                commonParam.setProvince(AppLocationUtils.getProvince());
                commonParam.setCity(AppLocationUtils.getCity());
                commonParam.setArea(AppLocationUtils.getArea());
                commonParam.setAddress(AppLocationUtils.getAddress());
                commonParam.setAdCode(AppLocationUtils.getAdCode());
                // For OpenBiz and CloseBiz, lng2 and lat2 keep whatever the caller set, so these
                // actions send their own coordinates instead of the device's.
                if (OpenBiz.equals(action) || CloseBiz.equals(action)) {
                    // 不填充
                } else {
                    commonParam.setLng2(AppLocationUtils.getLng());
                    commonParam.setLat2(AppLocationUtils.getLat());
                }
            } else {
            	// 设置默认地址
            	commonParam.setProvince("西藏自治区");
            	commonParam.setCity("阿里地区");
            	commonParam.setArea("噶尔县");
            	commonParam.setAdCode("542500");
            	commonParam.setAddress("");
            	if (OpenBiz.equals(action) || CloseBiz.equals(action)) {
            		// 不填充
            	} else {
            		// Without a location fix, every other action sends 0.0 coordinates.
            		commonParam.setLng2(0.0);
            		commonParam.setLat2(0.0);
            	}
            }
            // App id, brand and platform are set on every CommonParam, whichever location branch
            // ran.
            commonParam.setAppId("com.lornenex.xinfeng");
            commonParam.setBrand(Build.BRAND);
            commonParam.setPlatform("android");
        }

		// The blocking request runs on the io scheduler and onNext runs on the main thread, so the
		// callback can update views. request turns exceptions into an empty string, so network
		// failures arrive here through onNext rather than onError.
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> e) throws Exception {
				// vo is serialized only now, after the fields above were filled, so the location
				// values travel in the body.
				e.onNext(request("http://api.service.example/hmservice/api", action, new Gson().toJson(vo).getBytes()));
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyWaitDisposableObserver<String>(disposable) {
					@Override
					public void onNext(String s) {
						HttpResult result = null;
						// A non-empty body is read field by field; an empty one, which is what
						// request returns on any exception, becomes code "1" with a failure
						// message.
						if (s != null && !"".equals(s)) {
							JSONObject object = JSONObject.parseObject(s);
							result = new HttpResult();
							result.code = object.getString("code");
							result.msg = object.getString("msg");
							result.data = object.getString("data");
						} else {
							result = new HttpResult();
			                result.code = "1";
			                result.msg = "请求失败！";
						}
						callback.onResult(result);
					}
				});
    }
    
    /**
     * Same flow as the other postJSON, but Gson parses the whole reply into typeToken's type,
     * which must be an HttpResult type because the result is assigned to HttpResult. Here
     * coordinates are filled for every action, and the user's hometown is the fallback region.
     */
    public static void postJSON(final String action, final Object vo, CompositeDisposable disposable, final TypeToken typeToken, final HttpCallback callback) {
        if (vo instanceof CommonParam) {
            // The user is read once and serves both the fallback region and the hometown field; it
            // may be null when nobody is stored.
            UserVo user = Keeper.getUser();
            CommonParam commonParam = (CommonParam) vo;
            if (StringUtil.isNotEmpty(AppLocationUtils.getProvince())) {
                commonParam.setProvince(AppLocationUtils.getProvince());
                commonParam.setCity(AppLocationUtils.getCity());
                commonParam.setArea(AppLocationUtils.getArea());
                commonParam.setAddress(AppLocationUtils.getAddress());
                commonParam.setAdCode(AppLocationUtils.getAdCode());
                commonParam.setLng2(AppLocationUtils.getLng());
                commonParam.setLat2(AppLocationUtils.getLat());
            } else {
            	// 设置默认地址
            	if (user != null && StringUtil.isNotEmpty(user.getHometown())) {
            		// Hometown is split on "-" as province, city, area: "A-B-C" sets all three,
            		// "A-B" sets province and city, "A" sets only the province. An empty middle
            		// part skips the first two branches, so "A--C" sets only province A.
            		String[] addressArr = user.getHometown().split("-");
            		if (addressArr.length >= 3 && StringUtil.isNotEmpty(addressArr[1])) {
            			commonParam.setProvince(addressArr[0]);
            			commonParam.setCity(addressArr[1]);
            			commonParam.setArea(addressArr[2]);
            		} else if (addressArr.length >= 2 && StringUtil.isNotEmpty(addressArr[1])) {
            			commonParam.setProvince(addressArr[0]);
            			commonParam.setCity(addressArr[1]);
            		} else if (addressArr.length >= 1 && StringUtil.isNotEmpty(addressArr[0])) {
            			commonParam.setProvince(addressArr[0]);
            		} else {
            			// Only this branch and the no-hometown branch set adCode; the partial
            			// hometown branches leave it as the caller set it.
            			commonParam.setProvince("西藏自治区");
                    	commonParam.setCity("阿里地区");
                    	commonParam.setArea("噶尔县");
                    	commonParam.setAdCode("542500");
            		}
            	} else {
	            	commonParam.setProvince("西藏自治区");
                	commonParam.setCity("阿里地区");
                	commonParam.setArea("噶尔县");
                	commonParam.setAdCode("542500");
            	}
            	// Whatever branch picked the region, a missing location fix means an empty address
            	// and 0.0 coordinates.
            	commonParam.setAddress("");
            	commonParam.setLng2(0.0);
            	commonParam.setLat2(0.0);
            }
            // Hometown is copied whenever a user is stored, independent of the location fix.
            if(user != null) {
            	commonParam.setHometown(user.getHometown());
            }
            commonParam.setAppId("com.lornenex.xinfeng");
            commonParam.setBrand(Build.BRAND);
            commonParam.setPlatform("android");
        }

		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> e) throws Exception {
				e.onNext(request("http://api.service.example/hmservice/api", action, new Gson().toJson(vo).getBytes()));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyWaitDisposableObserver<String>(disposable) {
			@Override
			public void onNext(String s) {
				HttpResult result = null;
				if (s != null && !"".equals(s)) {
					// Gson fills the generic data field according to typeToken, so data arrives
					// typed, unlike the fastjson path of the other postJSON.
					result = new Gson().fromJson(s, typeToken.getType());
				} else {
					result = new HttpResult();
					result.code = "1";
					result.msg = "请求失败！";
				}
				callback.onResult(result);
			}
		});
    }
    
    /**
     * Sends a GET to action with no body through the private 65-second request overload, then
     * parses the reply with Gson as the TypeToken postJSON does. Non-200 replies arrive as empty
     * strings and so become code "1".
     */
    public static void getJSON(final String action, CompositeDisposable disposable, final TypeToken typeToken, final HttpCallback callback) {
 		Observable.create(new ObservableOnSubscribe<String>() {
 			@Override
 			public void subscribe(ObservableEmitter<String> e) throws Exception {
 				e.onNext(request("http://api.service.example/hmservice/api", action));
 			}
 		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyWaitDisposableObserver<String>(disposable) {
 			@Override
 			public void onNext(String s) {
 				HttpResult result = null;
 				if (s != null && !"".equals(s)) {
 					result = new Gson().fromJson(s, typeToken.getType());
 				} else {
 					result = new HttpResult();
 					result.code = "1";
 					result.msg = "请求失败！";
 				}
 				callback.onResult(result);
 			}
 		});
     }


    /**
     * Blocking POST; the callers here run it on the io scheduler. Each call builds a new
     * OkHttpClient with 10-second connect, write and read timeouts, sends json with Keeper's token
     * header, and returns the body text whatever the HTTP status.
     */
    public static String request(String baseUrl, String action, byte[] json) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读的超时时间
                .build();
        LogUtil.debug("http request:" + baseUrl + action);
        // FormBody.create resolves to the inherited RequestBody.create, so the body is the raw
        // JSON bytes with a JSON content type, not form-encoded fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		String token = Keeper.getToken();
		Request request = new Request.Builder()
		          .addHeader("token", token)
		          .url(baseUrl + action)
		          .post(requestBody)
		          .build();

        Call call = client.newCall(request);
        Response response = null;
        // string() reads the whole body into memory; the finally closes the response on both
        // success and failure so the connection is released.
        try {
            response = call.execute();
            String body = response.body().string();
            // 响应中可能含有令牌或密钥，只记录长度
            LogUtil.debug("http response length:" + body.length());
            return body;
        } catch (Exception e) {
            LogUtil.debug("http error", e);
            // Any exception, timeouts included, comes back as an empty string, which the Rx
            // callers treat as a failed request.
            return "";
        } finally {
            if (null != response) {
                response.close();
            }
        }
    }
    
    
    /**
     * Blocking POST to a complete url with an Accept JSON header and no token header, and without
     * logging. It returns the body for any status, or an empty string on any exception.
     */
    public static String payRequest(String url, byte[] json) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读的超时时间
                .build();
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Request request = new Request.Builder()
				  .addHeader("Accept", "application/json")
		          .url(url)
		          .post(requestBody)
		          .build();

        Call call = client.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            return response.body().string();
        } catch (Exception e) {
            LogUtil.debug("http error", e);
            return "";
        } finally {
            if (null != response) {
                response.close();
            }
        }
    }

    /**
     * Blocking GET with 65-second timeouts and the token header. Unlike the POST overload, it
     * checks the status: only a 200 returns the body, so non-200 replies and exceptions both yield
     * an empty string.
     */
    private static String request(String baseUrl, String action) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(65, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(65, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(65, TimeUnit.SECONDS)//设置读的超时时间
                .build();
		String token = Keeper.getToken();
        Request.Builder builder = new Request.Builder()
        		.addHeader("token", token)
        		.url(baseUrl + action);
        Request request = builder.build();
        Call call = client.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            String body = response.body().string();
            LogUtil.debug("http result, code:" + response.code() + " body:" + body);
            int code = response.code();
            if (code == 200) {
                return body;
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtil.debug("http error, ", e);
        } finally {
            if (null != response) {
                response.close();
            }
        }
        return "";
    }

    /**
     * Compresses the image at filePath into a JPEG in the cache directory, reads it into memory,
     * then uploads the bytes under objectKey with a cached or freshly fetched STS token. The
     * callback gets false when the image cannot be decoded or the token request returns empty.
     */
    public static void upload(String bucketName, String objectKey,
                              String filePath, CompositeDisposable disposable, OssCallback callback) {
        // genThumbImgFile returns null when the source is missing or not decodable as a bitmap,
        // which ends the upload here.
        File f = genThumbImgFile(filePath, BaseApplication.getContext().getCacheDir().getAbsolutePath()); // 压缩bitmap
        if (f == null) {
            callback.onResult(false);
            return;
        }
        byte[] fileBuffer = null;
        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            if (!f.isFile()) {
                return;
            }
            in = new BufferedInputStream(new FileInputStream(f));
            out = new ByteArrayOutputStream();
            int byteRead = 0;
            // Copies the compressed file byte by byte through the buffered stream into memory,
            // because ossUpload takes a byte array.
            while (-1 != (byteRead = in.read())) {
                out.write(byteRead);
            }
            fileBuffer = out.toByteArray();
        } catch (Exception e) {
            LogUtil.debug("upload error", e);
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException ee) {
            }
        }

        StsTokenVo stsToken = Keeper.getStsToken();
        long now = System.currentTimeMillis();
        // The cached token is reused only while its expiration, compared as epoch milliseconds
        // against System.currentTimeMillis, is in the future; an expiration equal to now already
        // counts as expired.
        boolean reReq = stsToken == null || stsToken.getExpiration() <= now;
        // Copied into a final local so the anonymous observer below can capture it.
        final byte[] bytes = fileBuffer;
        if (reReq) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    UserParam user = new UserParam();
                    // The token request body is a UserParam with userId 0; the session token
                    // header is added by request.
                    user.setUserId(0L);
                    e.onNext(request("http://api.service.example/hmservice/api", "/user/getStsToken", new Gson().toJson(user).getBytes()));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyWaitDisposableObserver<String>(disposable) {
                        @Override
                        public void onNext(String s) {
                            if (s != null && !"".equals(s)) {
                                TypeToken<HttpResult<StsTokenVo>> typeToken = new TypeToken<HttpResult<StsTokenVo>>() {
                                };
                                HttpResult<StsTokenVo> result = new Gson().fromJson(s, typeToken.getType());
                                StsTokenVo stsVo = result.getData();
                                // The new token is cached before uploading, so later uploads and
                                // downloads within its lifetime skip this request.
                                Keeper.addStsToken(stsVo);
                                ossUpload(bucketName, objectKey, bytes, stsVo, callback);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        } else {
            ossUpload(bucketName, objectKey, bytes, stsToken, callback);
        }
    }

    /**
     * Builds a new OSS client from the STS key id, secret and security token on each call, then
     * puts the bytes asynchronously. The callback gets true on success and false on any client or
     * service exception.
     */
    private static void ossUpload(String bucketName, String objectKey,
                                  byte[] bytes, StsTokenVo stsToken, final OssCallback callback) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
        OSS oss = new OSSClient(BaseApplication.getContext(), "oss-cn-shenzhen.aliyuncs.com", credentialProvider);
        oss.asyncPutObject(new PutObjectRequest(bucketName, objectKey, bytes), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onResult(true);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Downloads objectKey to savePath, with the same token reuse or refresh as upload, then hands
     * off to the private overload.
     */
    public static void getObject(String bucketName, String objectKey, String savePath,
                                 CompositeDisposable disposable, OssCallback callback) {
        StsTokenVo stsToken = Keeper.getStsToken();
        long now = System.currentTimeMillis();
        boolean reReq = stsToken == null || stsToken.getExpiration() <= now;
        if (reReq) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    UserParam user = new UserParam();
                    user.setUserId(0L);
                    e.onNext(request("http://api.service.example/hmservice/api", "/user/getStsToken", new Gson().toJson(user).getBytes()));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyWaitDisposableObserver<String>(disposable) {
                        @Override
                        public void onNext(String s) {
                            if (s != null && !"".equals(s)) {
                                TypeToken<HttpResult<StsTokenVo>> typeToken = new TypeToken<HttpResult<StsTokenVo>>() {
                                };
                                HttpResult<StsTokenVo> result = new Gson().fromJson(s, typeToken.getType());
                                StsTokenVo stsVo = result.getData();
                                Keeper.addStsToken(stsVo);
                                // This calls the private overload, which takes the token as an
                                // extra argument, not this method again.
                                getObject(bucketName, objectKey, savePath, stsVo, callback);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        } else {
            getObject(bucketName, objectKey, savePath, stsToken, callback);
        }
    }

    /**
     * Fetches the object asynchronously, reads its whole content into a byte array sized by the
     * reported content length, then writes that array to savePath, creating parent directories and
     * the file when absent.
     */
    private static void getObject(String bucketName, String objectKey, final String savePath, StsTokenVo stsToken, final OssCallback callback) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(),
                stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
        OSS oss = new OSSClient(BaseApplication.getContext(), "oss-cn-shenzhen.aliyuncs.com", credentialProvider);
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                long contentLength = result.getContentLength();
                byte[] bytes = new byte[(int) contentLength];
                int len = 0;
                // A single read may return fewer bytes than asked, so the loop keeps reading at
                // offset len until contentLength bytes are in.
                while (len < contentLength) {
                    try {
                        int cur = result.getObjectContent().read(bytes, len, bytes.length - len);
                        len += cur;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                    }
                }
                try {
                    File file = new File(savePath);
                    if (!file.exists()) {
                        // The parent directory is the text before the last '/', so savePath must
                        // contain a slash; for "/data/x/a.jpg" it creates "/data/x".
                        String path = savePath.substring(0, savePath.lastIndexOf("/"));
                        File fold = new File(path);
                        if (!fold.exists()) {
                            fold.mkdirs();
                        }
                        file.createNewFile();
                    }
                    OutputStream outputStream = new FileOutputStream(savePath);
                    outputStream.write(bytes);
                    outputStream.close();
                } catch (Exception e) {
                    OSSLog.logInfo(e.toString());
                }

                // onResult(true) follows the write attempt whether or not it succeeded, since
                // write errors only go to the OSS log.
                callback.onResult(true);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onResult(false);
            }
        });
    }


    /**
     * Decodes sourcePath, scales it to fit inside 1024 by 1024 while keeping its aspect ratio, and
     * writes it as a JPEG at quality 75 into dirPath. It returns null if the source cannot be
     * opened or decoded; after the thumbnail file object exists, an IOException still returns that
     * file.
     */
    private static File genThumbImgFile(String sourcePath, String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File thumbFile = null;
        Bitmap bitmap;
        FileInputStream is = null;
        FileOutputStream thumbOut = null;
        // The name is the calling thread's CPU time in milliseconds followed by the source file
        // name, so "/sdcard/photo.jpg" gives something like "532photo.jpg".
        String thumbName = SystemClock.currentThreadTimeMillis() + getFileNameFromPath(sourcePath);
        try {
            is = new FileInputStream(sourcePath);
            Bitmap bm = BitmapFactory.decodeStream(is);
            if (bm == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // CENTER scales both axes by one factor so the longer side becomes 1024: a 4000x3000
            // image gets factor 0.256 and becomes 1024x768, and a 500x500 image is scaled up to
            // 1024x1024.
            matrix.setRectToRect(new RectF(0, 0, bm.getWidth(), bm.getHeight()),
                    new RectF(0, 0, 1024, 1024),
                    Matrix.ScaleToFit.CENTER);
            // The filter flag makes the scaled copy use bilinear filtering instead of
            // nearest-pixel sampling.
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    matrix, true);
            thumbFile = new File(dirPath, thumbName);
            thumbFile.createNewFile();
            thumbOut = new FileOutputStream(thumbFile);
            int quality = 75;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, thumbOut);

        } catch (IOException e) {
            LogUtil.debug("create image error:", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (thumbOut != null) {
                    thumbOut.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thumbFile;
    }

    /**
     * Returns the text after the last '/', so "/a/b.jpg" gives "b.jpg"; null, empty and slash-free
     * paths, and paths ending in '/', come back unchanged.
     */
    public static String getFileNameFromPath(String pathandname) {
        if (pathandname != null && pathandname.length() > 0) {
            int i = pathandname.lastIndexOf('/');
            if (i > -1 && i < pathandname.length() - 1) {
                return pathandname.substring(i + 1);
            }
        }
        return pathandname;
    }

    /**
     * Glide.with(view) ties the load to the lifecycle of the fragment or activity that holds the
     * view, so it stops when that host is destroyed.
     */
    public static void loadImage(View view, String url, ImageView imageView) {
        Glide.with(view).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Behaves as the Context loadImage does; Glide accepts the file path string as its load model.
     */
    public static void loadLocalImage(Context context, String filePath, ImageView imageView) {
        Glide.with(context).load(filePath).into(imageView);
    }
}
