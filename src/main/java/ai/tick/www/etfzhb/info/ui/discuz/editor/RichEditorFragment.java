package ai.tick.www.etfzhb.info.ui.discuz.editor;

import ai.tick.www.etfzhb.R;
import ai.tick.www.etfzhb.info.bean.ImageUpload;
import ai.tick.www.etfzhb.info.ui.adapter.ImageUploadAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;

import org.wordpress.android.editor.EditorFragmentAbstract;

import java.util.ArrayList;

/**
 * The post editor shared by the three composer screens: a text field and a grid of the attached
 * images with their upload progress. The add button asks the screen for media
 * (onAddMediaClicked); a removed image and each text change are reported to the screen through
 * onImageRemoved and onContentChanged.
 */
abstract class RichEditorFragment extends EditorFragmentAbstract {

    protected EditText mContentEt;
    private ImageUploadAdapter mImageAdapter;
    private boolean mLocalDraft;

    /** The screen drops its data for the image at this position. */
    protected abstract void onImageRemoved(int position);

    /** The screen re-checks whether the post can be sent. */
    protected abstract void onContentChanged();

    protected int getLayout() {
        return R.layout.fragment_rich_editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mContentEt = view.findViewById(R.id.content_et);
        mContentEt.setText(mContent);
        mContentEt.setHint(mContentPlaceholder);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mContent = s;
                onContentChanged();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mImageAdapter = new ImageUploadAdapter(getActivity(), new ArrayList<>());
        mImageAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.del_iv) {
                mImageAdapter.remove(position);
                onImageRemoved(position);
            }
        });
        recyclerView.setAdapter(mImageAdapter);
        view.findViewById(R.id.add_image_iv).setOnClickListener(v -> {
            if (mEditorFragmentListener != null) {
                mEditorFragmentListener.onAddMediaClicked();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mEditorFragmentListener != null) {
            mEditorFragmentListener.onEditorFragmentInitialized();
        }
    }

    @Override
    public void setContent(CharSequence content) {
        super.setContent(content);
        if (mContentEt != null) {
            mContentEt.setText(mContent);
        }
    }

    @Override
    public void setContentPlaceholder(CharSequence text) {
        super.setContentPlaceholder(text);
        if (mContentEt != null) {
            mContentEt.setHint(text);
        }
    }

    public void setLocalDraft(boolean isLocalDraft) {
        mLocalDraft = isLocalDraft;
    }

    /** True when the text field holds nothing but blanks. */
    public boolean hasEmptyContentFields() {
        return StringUtils.isTrimEmpty(mContent.toString());
    }

    public void addImage(ImageUpload image) {
        mImageAdapter.addData(image);
    }

    /** The image's current index in the editor, or -1 once it has been removed. */
    public int indexOf(ImageUpload image) {
        return mImageAdapter.getData().indexOf(image);
    }

    /** Shows the upload progress (0-100) of the image at index. */
    public void updateImageProgress(int index, int progress) {
        if (index < 0 || index >= mImageAdapter.getData().size()) return;
        mImageAdapter.getData().get(index).setProgress(progress);
        mImageAdapter.notifyItemChanged(index);
    }
}
