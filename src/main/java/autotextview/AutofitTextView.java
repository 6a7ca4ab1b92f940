package autotextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.bralato.extend.R;

/**
 * TextView cuyo texto se reduce hasta caber en su ancho, sin pasar nunca del tamano maximo.
 * Sus ajustes son los atributos de R.styleable.AutofitTextView (sizeToFit, minTextSize, precision).
 */
public class AutofitTextView extends TextView {
	private boolean sizeToFit = true;
	private float minTextSize;
	private float precision = 0.5f;
	private float maxTextSize;

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
		maxTextSize = getTextSize();
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView);
		sizeToFit = ta.getBoolean(R.styleable.AutofitTextView_sizeToFit, sizeToFit);
		minTextSize = ta.getDimension(R.styleable.AutofitTextView_minTextSize, minTextSize);
		precision = ta.getFloat(R.styleable.AutofitTextView_precision, precision);
		ta.recycle();
	}

	/**
	 * Tamano maximo del texto, en sp.
	 */
	public void setMaxTextSize(float size) {
		maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
		ajustar(getWidth());
	}

	private void ajustar(int ancho) {
		if (!sizeToFit) {
			return;
		}
		// Sin ancho todavia se queda en el maximo; al conocerlo se reduce lo necesario.
		int disponible = ancho - getPaddingLeft() - getPaddingRight();
		TextPaint paint = new TextPaint(getPaint());
		String texto = getText().toString();
		float size = maxTextSize;
		paint.setTextSize(size);
		while (disponible > 0 && size - precision >= minTextSize && paint.measureText(texto) > disponible) {
			size -= precision;
			paint.setTextSize(size);
		}
		if (size != getTextSize()) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		ajustar(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			ajustar(w);
		}
	}
}
