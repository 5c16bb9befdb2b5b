/*
 * Lets the user rate an order on four rating bars, write a comment, optionally take a photo, and
 * submit everything through CommentPresenter. The order arrives as a serializable intent extra,
 * and its avatar and price fill the header. A photo is taken by creating an empty file,
 * registering it in MediaStore and starting the camera with that URI. When the camera returns, the
 * photo is shown and uploaded, and the returned address is kept in url for the submit. The
 * presenter reports back through orderCommentSuccess or orderCommentFailde.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.CommonUtil;
import cn.syviro.eightplates.library.utils.URIUtil;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.rx.RxUploadImage;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.CommentContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CommentPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.EvaluateSuccessActivity;
import cn.syviro.eightplates.userapp.utils.Util;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressWarnings("all")
public class CommentActivity extends BaseActivity implements CommentContract.View {
    @BindView(R.id.ratingBar1)
    SimpleRatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    SimpleRatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    SimpleRatingBar ratingBar3;
    @BindView(R.id.ratingBar4)
    SimpleRatingBar ratingBar4;
    @BindView(R.id.rl_takephoto)
    RelativeLayout rl_takephoto;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tvRelease)
    TextView tvRelease;
    @BindView(R.id.imageAvatar)
    SimpleDraweeView imageAvatar;
    @BindView(R.id.tv_taocan_name)
    TextView tv_taocan_name;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_comment)
    EditText et_comment;
    private static final String TAG = CommentActivity.class.getSimpleName();
    /**
     * Set only after an upload succeeds. It stays null when no photo was taken, and it keeps any
     * earlier value if a later upload fails.
     */
    private String url;
    private RxPermissions mRxPermissions;
    /**
     * Needed for the camera and for writing the photo file to external storage.
     */
    String[] mPermissionList = new String[]{
            android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * MediaStore entry the camera writes into; onActivityResult reads it back to find the photo
     * file.
     */
    public Uri photoUri;
    private OrderBean orderBean;
    private CommentPresenter commentPresenter;


    /**
     * The order travels as a Serializable extra under the key "orderBean", which both onCreate and
     * initData read back.
     */
    public static void newInstance(Context context, OrderBean orderBean) {
        Intent it = new Intent(context, CommentActivity.class);
        it.putExtra("orderBean", orderBean);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");

        commentPresenter = new CommentPresenter(this);
        initData();
    }

    private void initData() {
        // Reads the extra again into a local that shadows the field. When the extra is absent the
        // header is left untouched.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        if (orderBean != null) {
            imageAvatar.setImageURI(orderBean.packageAvatar);
            double price=orderBean.price;
            // Concatenating a double keeps its decimal form, so a price of 12 shows as "￥12.0".
            tv_price.setText("\uffe5"+price);
        }
    }


    @OnClick({R.id.rl_takephoto, R.id.tvRelease})

    public void takePhone(View view) {
        switch (view.getId()) {
            case R.id.rl_takephoto:
                // A new permission helper is made on each tap, before getPhotoCamera uses it.
                mRxPermissions = new RxPermissions(this);
                getPhotoCamera();
                break;
            case R.id.tvRelease:
                // Ratings are sent as strings: a rating of 3.5f becomes "3.5".
                float ratingBar11 = ratingBar1.getRating();
                float ratingBar22 = ratingBar2.getRating();
                float ratingBar33 = ratingBar3.getRating();
                float ratingBar44 = ratingBar4.getRating();
                commentPresenter.orderComment(orderBean.orderId, String.valueOf(ratingBar11), String.valueOf(ratingBar22), String.valueOf(ratingBar33), String.valueOf(ratingBar44), et_comment.getText().toString(), url);
                break;
        }
    }

    /**
     * Does nothing visible when permission is denied or the storage is not mounted. It shows a
     * toast only when CommonUtil reports no SD card.
     */
    private void getPhotoCamera() {
        if (CommonUtil.isExistSdcard()) {
            // The "1" only serves as a trigger; ensure replaces it with the permission result.
            Observable.just("1").compose(mRxPermissions.ensure(mPermissionList))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            return;
                        }
                        //用于保存调用相机拍照后所生成的文件
                        String filename = "clean" + System.currentTimeMillis() + ".jpg";
                        File tempFile = null;
                        // Without mounted external storage no file is made and the camera is not
                        // started.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "eightplates" + "/" + "Camera");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            tempFile = new File(file, filename);
                            // Deleting first guarantees createNewFile below makes a fresh, empty
                            // file. The millisecond timestamp in the name keeps successive photos
                            // apart.
                            tempFile.delete();
                            if (!tempFile.exists()) {
                                try {
                                    tempFile.createNewFile();
                                } catch (IOException e) {
                                    // On failure only a toast is shown; the camera is still
                                    // started with the file's path.
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "创建照片失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                            Intent cameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss")
                                    .format(new Date());
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.TITLE, fileName);
                            // The DATA column points the new MediaStore entry at tempFile, so the
                            // camera's output lands in that file.
                            values.put(MediaStore.Images.Media.DATA,
                                    tempFile.getPath());
                            photoUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            // Request code 17 is the one onActivityResult matches.
                            startActivityForResult(cameraIntent, 17);
                        }
                    });
        } else {
            Toast.makeText(getContext(), "您的存储空间不够！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Cancelled or failed camera results, and any other request codes, skip straight to the
        // super call.
        if (i1 == Activity.RESULT_OK) {
            switch (i) {
                case 17:
                    if (photoUri != null) {
                        // Converts the MediaStore URI back into a file path so the photo can be
                        // shown and uploaded as a File.
                        String path = URIUtil.getPath(getContext(), photoUri);
                        iv_photo.setImageURI(Uri.fromFile(new File(path)));

                        // Waits 150 ms, then uploads the photo; the reply is handled on the main
                        // thread.
                        Observable.timer(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                .flatMap(e -> RxUploadImage.uploadImage(getContext(), new File(path)))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(reply -> {
                                    if (reply != null) {
                                        // The stored address is a fixed host prefix followed by
                                        // the reply's "url" value.
                                        url = "http://upyun.media-host.example/" + reply.get("url");
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The toast is the only reaction to a failed upload; url
                                        // keeps whatever value it had.
                                        Toast.makeText(getContext(), "上传图片失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                    break;
            }
        }
        // Called for every result, after the photo handling above.
        super.onActivityResult(i, i1, intent);

    }

    @Override
    public void orderCommentSuccess() {
        Util.show(this, "评论成功");
        EvaluateSuccessActivity.startUI(this);
    }

    @Override
    public void orderCommentFailde() {
       Util.show(this, "评论失败");
    }
}
