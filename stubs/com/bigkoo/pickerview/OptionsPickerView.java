// Stand-in for Android-PickerView 3.x: com.bigkoo.pickerview.OptionsPickerView with its Builder, as still used by one legacy
// file; it is the 4.x options picker under the old names.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public static class Builder extends OptionsPickerBuilder {
        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context, listener::onOptionsSelect);
        }

        @Override
        public Builder setTitleText(String v) {
            super.setTitleText(v);
            return this;
        }

        @Override
        public Builder setSelectOptions(int option1, int option2) {
            super.setSelectOptions(option1, option2);
            return this;
        }

        /**
         * The 3.x library applies labels and the centre-label setting to the wheels; in this stub,
         * both calls are dropped and do nothing.
         */
        @Override
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        @Override
        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        @Override
        public Builder setBackgroundId(int v) {
            super.setBackgroundId(v);
            return this;
        }

        @Override
        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView(mPickerOptions);
        }
    }
}
