/*
 * Holds one row of display settings read from a database cursor: title lines, the rows, columns,
 * margins and font sizes for shortcuts, categories and items, default background color ids, a
 * default rate id, and a style. Rellena_Datos_Desde_Cursor fills the fields from the cursor's
 * current row, and views then read them through getters. The style field chooses between a solid
 * color and a drawable. getColor and setBackground use the stored color only when style is 0; any
 * other style gives a transparent background or a drawable instead.
 */
package pridario;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;

import com.bralato.virtuamenu.R;

import functions.colorFunctions;

public class Config {

boolean internal_log=true;
private Boolean DatosArticulosCargados=false;
/**
 * Used as the log tag for this class's Log.d calls.
 */
String nombre_interno_clase="clase Config";
	
private Integer id=0;
/**
 * Starts at 21, so getColor returns 0 and setBackground ignores the color field until setStyle
 * sets it to 0.
 */
private Integer style=21;
private colorFunctions.buttonStyles buttonStyle = colorFunctions.buttonStyles.buttonGradient;
private String title="";
private String subtitle1="";
private String subtitle2="";
private String subtitle3="";
private Integer shortcutcols=0;
private Integer shortcutrows=0;
private Integer shortcutfontsize=0;
private Integer shortcutmargin=0;
/**
 * Filled from the defaultrateid column.
 */
private Integer tarifadefecto=0;
private Integer categoriesmargin=0;
private Integer categoriesrows=0;
private Integer categoriesfontsize=0;
private Integer itemsmargin=0;
private Integer itemsrows=0;
private Integer itemsfontsize=0;

private String categoriesdefaultbackcolor_id= "";
private String itemsdefaultbackcolor_id= "";
private String shortcutsdefaultbackcolor_id= "";
/**
 * Hex digits without a leading '#'; getColor adds the '#' before parsing.
 */
private String color= "";

public colorFunctions.buttonStyles getButtonStyle() {
	return buttonStyle;
}
public void setButtonStyle(colorFunctions.buttonStyles buttonStyle) {
	this.buttonStyle = buttonStyle;
}
public Integer getTarifadefecto() {
	return tarifadefecto;
}
public void setTarifadefecto(Integer tarifadefecto) {
	this.tarifadefecto = tarifadefecto;
}
public Integer getShortcutmargin() {
	return shortcutmargin;
}
public void setShortcutmargin(Integer shortcutmargin) {
	this.shortcutmargin = shortcutmargin;
}
public String getCategoriesdefaultbackcolor_id() {
	// An empty value is replaced with "ffffff" and kept, so later calls skip the check. The field
	// must not be null because equals is called on it.
	if(categoriesdefaultbackcolor_id.equals("")) categoriesdefaultbackcolor_id="ffffff";
	return categoriesdefaultbackcolor_id;
}
public void setCategoriesdefaultbackcolor_id(String categoriesdefaultbackcolor_id) {
	this.categoriesdefaultbackcolor_id = categoriesdefaultbackcolor_id;
}
public String getItemsdefaultbackcolor_id() {
	// Same empty-to-"ffffff" fallback as the category color id.
	if(itemsdefaultbackcolor_id.equals("")) itemsdefaultbackcolor_id="ffffff";
	return itemsdefaultbackcolor_id;
}
public void setItemsdefaultbackcolor_id(String itemsdefaultbackcolor_id) {
	this.itemsdefaultbackcolor_id = itemsdefaultbackcolor_id;
}
public String getShortcutsdefaultbackcolor_id() {
	// Same empty-to-"ffffff" fallback as the category color id.
	if(shortcutsdefaultbackcolor_id.equals("")) shortcutsdefaultbackcolor_id="ffffff";
	return shortcutsdefaultbackcolor_id;
}
public void setShortcutsdefaultbackcolor_id(String shortcutsdefaultbackcolor_id) {
	this.shortcutsdefaultbackcolor_id = shortcutsdefaultbackcolor_id;
}
public Integer getCategoriesmargin() {
	return categoriesmargin;
}
public void setCategoriesmargin(Integer categoriesmargin) {
	this.categoriesmargin = categoriesmargin;
}
public Integer getCategoriesrows() {
	return categoriesrows;
}
public void setCategoriesrows(Integer categoriesrows) {
	this.categoriesrows = categoriesrows;
}
public Integer getCategoriesfontsize() {
	return categoriesfontsize;
}
public void setCategoriesfontsize(Integer categoriesfontsize) {
	this.categoriesfontsize = categoriesfontsize;
}
public Integer getItemsmargin() {
	return itemsmargin;
}
public void setItemsmargin(Integer itemsmargin) {
	this.itemsmargin = itemsmargin;
}
public Integer getItemsrows() {
	return itemsrows;
}
public void setItemsrows(Integer itemsrows) {
	this.itemsrows = itemsrows;
}
public Integer getItemsfontsize() {
	return itemsfontsize;
}
public void setItemsfontsize(Integer itemsfontsize) {
	this.itemsfontsize = itemsfontsize;
}
/**
 * Returns 0 for any style but 0. With style 0, an empty color falls back to "000000". For example,
 * color "1e90ff" is parsed as "#1e90ff", giving the opaque ARGB int 0xFF1E90FF.
 */
public int getColor() 
{
	int ret=0;
	if(style==0){
		if(color.equals("")) color="000000";
		ret=Color.parseColor("#"+color);
	}
	return ret;
}
public void setColor(String color) {
	// Empty input is stored as "000000", so values set here always give black rather than nothing.
	if(color.equals("")) color="000000";
	this.color = color;
}

/**
 * Only stored here; getCtx is its sole reader in this class.
 */
private Context ctx=null;

public Context getCtx() {
	return ctx;
}
public void setCtx(Context ctx) {
	this.ctx = ctx;
}
public  Config (Context ctx) {
	this.ctx=ctx;
	}

/**
 * Leaves ctx null.
 */
public  Config () {

	}

public android.content.ContentValues ToContentValue() 
{
	android.content.ContentValues CV = new android.content.ContentValues();
	
	return CV;
	
}

 
/**
 * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
 * Numeric columns are read as text and parsed with Integer.valueOf, so a null or non-numeric value
 * throws NumberFormatException and leaves the object partly filled. Some column names differ from
 * the fields they fill: shortcutsmargin, shortcutscols, shortcutsrows and shortcutsfontsize feed
 * the shortcut fields, and defaultrateid feeds tarifadefecto.
 */
public void Rellena_Datos_Desde_Cursor(Cursor c) 
{
		Log.d(nombre_interno_clase, "RellenaDatosconfig1");
		
		
		 id=Integer.valueOf(c.getString(c.getColumnIndex("id")));
		 
		 this.setTitle(c.getString(c.getColumnIndex("title")));
		 this.setSubtitle1(c.getString(c.getColumnIndex("subtitle1")));
		 this.setSubtitle2(c.getString(c.getColumnIndex("subtitle2")));
		 this.setSubtitle3(c.getString(c.getColumnIndex("subtitle3")));
		
		 this.setShortcutmargin(Integer.valueOf(c.getString(c.getColumnIndex("shortcutsmargin"))));
		 this.setShortcutcols(Integer.valueOf(c.getString(c.getColumnIndex("shortcutscols"))));
		 this.setShortcutrows(Integer.valueOf(c.getString(c.getColumnIndex("shortcutsrows"))));
		 this.setShortcutfontsize(Integer.valueOf(c.getString(c.getColumnIndex("shortcutsfontsize"))));
		 
		 this.setCategoriesmargin(Integer.valueOf(c.getString(c.getColumnIndex("categoriesmargin"))));
		 this.setCategoriesrows(Integer.valueOf(c.getString(c.getColumnIndex("categoriesrows"))));
		 this.setCategoriesfontsize(Integer.valueOf(c.getString(c.getColumnIndex("categoriesfontsize"))));
		 
		 this.setItemsmargin(Integer.valueOf(c.getString(c.getColumnIndex("itemsmargin"))));
		 this.setItemsrows(Integer.valueOf(c.getString(c.getColumnIndex("itemsrows"))));
		 this.setItemsfontsize(Integer.valueOf(c.getString(c.getColumnIndex("itemsfontsize"))));
		 
		 this.setCategoriesdefaultbackcolor_id(c.getString(c.getColumnIndex("categoriesdefaultbackcolor_id")));
		 this.setItemsdefaultbackcolor_id(c.getString(c.getColumnIndex("itemsdefaultbackcolor_id")));
		 this.setShortcutsdefaultbackcolor_id(c.getString(c.getColumnIndex("shortcutsdefaultbackcolor_id")));
		 
		 this.setTarifadefecto(Integer.valueOf(c.getString(c.getColumnIndex("defaultrateid"))));
		 // Goes through setColor, so an empty column is stored as "000000".
		 this.setColor(c.getString(c.getColumnIndex("color")));
		 Log.d(nombre_interno_clase, "color="+color);
	
}

public String getTitle() {
	return title;
}
/*
 * Devuelve el estilo de la configuración.
 */
public Integer getStyle() {
	return style;
}
public void setStyle(Integer style) {
	this.style = style;
}
public void setTitle(String title) {
	this.title = title;
}
public String getSubtitle1() {
	return subtitle1;
}
public void setSubtitle1(String subtitle1) {
	this.subtitle1 = subtitle1;
}
public String getSubtitle2() {
	return subtitle2;
}
public void setSubtitle2(String subtitle2) {
	this.subtitle2 = subtitle2;
}
public String getSubtitle3() {
	return subtitle3;
}
public void setSubtitle3(String subtitle3) {
	this.subtitle3 = subtitle3;
}
public Integer getShortcutcols() {
	return shortcutcols;
}
public void setShortcutcols(Integer shortcutcols) {
	this.shortcutcols = shortcutcols;
}
public Integer getShortcutrows() {
	return shortcutrows;
}
public void setShortcutrows(Integer shortcutrows) {
	this.shortcutrows = shortcutrows;
}
public Integer getShortcutfontsize() {
	return shortcutfontsize;
}
public void setShortcutfontsize(Integer shortcutfontsize) {
	this.shortcutfontsize = shortcutfontsize;
}

/**
 * With style 0, the layout gets the solid color from getColor. Otherwise it is first made
 * transparent and, only when isbackground is true, given the drawable resource. isbackground must
 * not be null because it is unboxed for the comparison.
 */
public void setBackground( LinearLayout lly ,Boolean isbackground){
	if(this.getStyle()==0){
		lly.setBackgroundColor(getColor());
	}
	else {
		lly.setBackgroundColor(Color.TRANSPARENT);
		if(isbackground==true) lly.setBackgroundResource(R.drawable.paper_1024_21);
	}
}

}
