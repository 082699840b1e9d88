package jp.co.weltalin.android.sports.npb.textlive;

import java.util.Objects;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ActivityResultListener implements ActivityResultCallback, v2.s_2.a_2 {
    public ActivityResultListener(y0.b_2.a_2 source, String name, long firstValue, long secondValue) {
    }

    @Override // v2.s_2.a_2
    public void invoke(Object obj) {
        Objects.requireNonNull((y0.b_2) obj);
    }

    public ActivityResultListener() {
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int i = BaseActivity.DEFAULT_VALUE;
    }

    public static FieldDescriptor withProtobufTag(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }
}
