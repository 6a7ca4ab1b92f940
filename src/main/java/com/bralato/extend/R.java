package com.bralato.extend;

public final class R {
    public static final class attr {
        public static final int minTextSize = 0x7f01002f;
        public static final int precision = 0x7f010030;
        public static final int sizeToFit = 0x7f010031;
    }
    public static final class drawable {
        public static final int door_256 = 0x7f02006a;
        public static final int ic_launcher = 0x7f020074;
    }
    public static final class string {
        public static final int app_name = 0x7f06003d;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080003;
        public static final int AppTheme = 0x7f080070;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_bralato_extend_AutofitTextView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AutofitTextView_minTextSize com.bralato.extend:minTextSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AutofitTextView_precision com.bralato.extend:precision}</code></td><td></td></tr>
           <tr><td><code>{@link #AutofitTextView_sizeToFit com.bralato.extend:sizeToFit}</code></td><td></td></tr>
           </table>
           @see #AutofitTextView_minTextSize
           @see #AutofitTextView_precision
           @see #AutofitTextView_sizeToFit
         */
        public static final int[] AutofitTextView = {
            0x7f01002f, 0x7f010030, 0x7f010031
        };
        /**
          <p>This symbol is the offset where the {@link com.bralato.extend.R.attr#minTextSize}
          attribute's value can be found in the {@link #AutofitTextView} array.
          @attr name com.bralato.extend:minTextSize
        */
        public static final int AutofitTextView_minTextSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.bralato.extend.R.attr#precision}
          attribute's value can be found in the {@link #AutofitTextView} array.
          @attr name com.bralato.extend:precision
        */
        public static final int AutofitTextView_precision = 1;
        /**
          <p>This symbol is the offset where the {@link com.bralato.extend.R.attr#sizeToFit}
          attribute's value can be found in the {@link #AutofitTextView} array.
          @attr name com.bralato.extend:sizeToFit
        */
        public static final int AutofitTextView_sizeToFit = 2;
    };
}
