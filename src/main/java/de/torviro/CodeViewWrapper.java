/*
 * Wraps a syntax-highlighting CodeView from the thereisnospon.codeview library so B4A code can use
 * it as a view, either created in code or placed in the designer. Initialize (or _initialize,
 * which the framework calls) builds the CodeView from the BA context and stores it as the wrapped
 * object. The methods that act on the view reach that instance through getObject, so they depend
 * on that step having run first. Most methods forward their arguments to the library unchanged.
 * The getTheme methods hand out the library's CodeViewTheme constants so that B4A code can pass
 * one to setTheme.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import thereisnospon.codeview.Code;
import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

/**
 * ShortName makes B4A code see this type as CodeView, and implementing DesignerCustomView lets the
 * designer place it.
 */
@BA.ShortName("CodeView")
@BA.Author("SampleDev (wrapper)")
@BA.Version(1.00f)
public class CodeViewWrapper extends ViewWrapper<CodeView> implements Common.DesignerCustomView  {
	/**
	 * The framework context is saved here by _initialize, along with the lowercased event name
	 * below.
	 */
	private BA ba;
	private String eventName;

	
	 /**
	  * The label and props arguments are ignored, so designer text and custom properties have no
	  * effect on the view.
	  */
	 @Override
	 public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
             Map props){
         // Replaces the designer's placeholder panel with the wrapped CodeView, which must already
         // have been set by _initialize or getObject has nothing to insert.
         CustomViewWrapper.replaceBaseWithView(base, getObject());
     }

	 @Override
	 public void Initialize(final BA ba, String eventName){
	        // Passes null for the child argument, which _initialize never reads.
	        _initialize(ba, null, eventName);
	    }
	@Override
	@BA.Hide
	public void _initialize(final BA ba, Object child,String eventName) {
		// The name is lowercased with B4A's fixed locale; a null event name throws a
		// NullPointerException here before any view is created.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		CodeView object = new CodeView(ba.context);
		String lEventName = eventName.toLowerCase(BA.cul);
		// The view must be wrapped before innerInitialize runs, because innerInitialize works on
		// the wrapped object.
		setObject(object);
		innerInitialize(ba, lEventName, true);
		
	}

	/**
	 * CodeViewTheme 
	 * @param theme
	 * @return CodeViewWrapper
	 */
	public CodeViewWrapper setTheme(CodeViewTheme theme) {
		// Returns the wrapper so calls can be chained, for example
		// cv.setTheme(cv.getThemeDARKULA()).fillColor() sets the theme and then fills the color in
		// one statement.
		getObject().setTheme(theme);
		return this;
	}
	
	/**
	 * String 
	 * @param encode
	 * @return CodeViewWrapper
	 */
	public CodeViewWrapper setEncode(String encode) {
		// The encoding name is passed through as given without checking it, and the wrapper is
		// returned for chaining like setTheme.
		getObject().setEncode(encode);
		return this;
	}
 
	/**
	 * String 
	 * @param baseUrl
	 * @return void
	 */
	public void setBaseUrl(String baseUrl) {
		// Unlike the theme and encoding setters this returns nothing, so it cannot sit inside a
		// call chain.
		getObject().setBaseUrl(baseUrl);
		return;
	}
	
	/**
	 * String 
	 * @param historyUrl
	 * @return void
	 */
	public void setHistoryUrl(String historyUrl) {
		// Same shape as setBaseUrl: the value is forwarded unchanged and nothing is returned.
		getObject().setHistoryUrl(historyUrl);
		return;
	}

	
	public CodeViewWrapper fillColor(){
		// Forwards to the library's fillColor and returns the wrapper, so it can end a chain such
		// as setTheme(...).fillColor().
		getObject().fillColor();
		return this;
	}

	/**
	 * String , String 
	 * @param cssselect
	 * @param html
	 * @return void
	 */
	public void showCodeHtmlByCssSelect(String cssselect, String html) {
		// Both strings go to the library untouched; the selector chooses the elements whose code
		// is highlighted within the given HTML.
		getObject().showCodeHtmlByCssSelect(cssselect, html);
		return;
	}
	
	/**
	 * String , String 
	 * @param className
	 * @param html
	 * @return void
	 */
	public void showCodeHtmlByClass(String className, String html) {
		// Same as showCodeHtmlByCssSelect, except the elements are picked by class name instead of
		// a CSS selector.
		getObject().showCodeHtmlByClass(className, html);
		return;
	}
	
	/**
	 * String 
	 * @param code 
	 * @return void
	 */
	public void showCode2(String code) {
		// Calls the one-argument showCode, leaving the language choice to the library's own
		// default.
		getObject().showCode(code);
		return;
	}
	/**
	 * String 
	 * @param code 
	 * @return void
	 */
	public void showCode3(String code) {
		// Differs from showCode2 only in passing Code.Language.AUTO explicitly, rather than
		// relying on the library's one-argument overload.
		getObject().showCode(code,Code.Language.AUTO);
		return;
	}
	/**
	 * nothing 
	 * @return int
	 */
	public int getCodeBackgroundColor() {
		// Reads the value live from the wrapped view each time, so it reflects whatever theme was
		// most recently set.
		return getObject().getCodeBackgroundColor();
	}

	
	/**
	 * Each theme getter returns a fixed library constant and does not touch the view, so these
	 * getters work before Initialize; B4A shows them as read-only Theme properties.
	 */
	public CodeViewTheme getThemeAGATE(){
		return CodeViewTheme.AGATE;
	}
	public CodeViewTheme getThemeANDROIDSTUDIO(){
		return CodeViewTheme.ANDROIDSTUDIO;
	}
	public CodeViewTheme getThemeARDUINO_LIGHT(){
		return CodeViewTheme.ARDUINO_LIGHT;
	}
	public CodeViewTheme getThemeARTA(){
		return CodeViewTheme.ARTA;
	}
	public CodeViewTheme getThemeATELIER_CAVE_DARK(){
		return CodeViewTheme.ATELIER_CAVE_DARK;
	}
	public CodeViewTheme getThemeATELIER_CAVE_LIGHT(){
		return CodeViewTheme.ATELIER_CAVE_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_DUNE_DARK(){
		return CodeViewTheme.ATELIER_DUNE_DARK;
	} 
	public CodeViewTheme getThemeATELIER_DUNE_LIGHT(){
		return CodeViewTheme.ATELIER_DUNE_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_ESTUARY_DARK(){
		return CodeViewTheme.ATELIER_ESTUARY_DARK;
	}
	public CodeViewTheme getThemeATELIER_ESTUARY_LIGHT(){
		return CodeViewTheme.ATELIER_ESTUARY_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_FOREST_DARK(){
		return CodeViewTheme.ATELIER_FOREST_DARK;
	}
	public CodeViewTheme getThemeATELIER_FOREST_LIGHT(){
		return CodeViewTheme.ATELIER_FOREST_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_HEATH_DARK(){
		return CodeViewTheme.ATELIER_HEATH_DARK;
	}
	public CodeViewTheme getThemeATELIER_HEATH_LIGHT(){
		return CodeViewTheme.ATELIER_HEATH_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_LAKESIDE_DARK(){
		return CodeViewTheme.ATELIER_LAKESIDE_DARK;
	}
	public CodeViewTheme getThemeATELIER_SEASIDE_DARK(){
		return CodeViewTheme.ATELIER_SEASIDE_DARK;
	}
	public CodeViewTheme getThemeATELIER_SEASIDE_LIGHT(){
		return CodeViewTheme.ATELIER_SEASIDE_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_SULPHURPOOL_DARK(){
		return CodeViewTheme.ATELIER_SULPHURPOOL_DARK;
	}
	public CodeViewTheme getThemeATELIER_SULPHURPOOL_LIGHT(){
		return CodeViewTheme.ATELIER_SULPHURPOOL_LIGHT;
	}
	public CodeViewTheme getThemeCODEPEN_EMBED(){
		return CodeViewTheme.CODEPEN_EMBED;
	}
	public CodeViewTheme getThemeATELIER_SAVANNA_LIGHT(){
		return CodeViewTheme.ATELIER_SAVANNA_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_SAVANNA_DARK(){
		return CodeViewTheme.ATELIER_SAVANNA_DARK;
	}
	public CodeViewTheme getThemeATELIER_PLATEAU_LIGHT(){
		return CodeViewTheme.ATELIER_PLATEAU_LIGHT;
	}
	public CodeViewTheme getThemeATELIER_PLATEAU_DARK(){
		return CodeViewTheme.ATELIER_PLATEAU_DARK;
	}
	public CodeViewTheme getThemeATELIER_LAKESIDE_LIGHT(){
		return CodeViewTheme.ATELIER_LAKESIDE_LIGHT;
	}
	public CodeViewTheme getThemeCOLOR_BREWER(){
		return CodeViewTheme.COLOR_BREWER;
	}
	public CodeViewTheme getThemeDARK(){
		return CodeViewTheme.DARK;
	}
	public CodeViewTheme getThemeDARKULA(){
		return CodeViewTheme.DARKULA;
	}
	/**
	 * DEFAULT is just one more constant here; it is not applied unless passed to setTheme.
	 */
	public CodeViewTheme getThemeDEFAULT(){
		return CodeViewTheme.DEFAULT;
	}
	public CodeViewTheme getThemeDOCCO(){
		return CodeViewTheme.DOCCO;
	}
	public CodeViewTheme getThemeDRACULA(){
		return CodeViewTheme.DRACULA;
	}
	public CodeViewTheme getThemeFAR(){
		return CodeViewTheme.FAR;
	}
	public CodeViewTheme getThemeFOUNDATION(){
		return CodeViewTheme.FOUNDATION;
	}
	public CodeViewTheme getThemeGITHUB(){
		return CodeViewTheme.GITHUB;
	}
	public CodeViewTheme getThemeGRAYSCALE(){
		return CodeViewTheme.GRAYSCALE;
	}
	public CodeViewTheme getThemeGRUVBOX_DARK(){
		return CodeViewTheme.GRUVBOX_DARK;
	}
	public CodeViewTheme getThemeGRUVBOX_LIGHT(){
		return CodeViewTheme.GRUVBOX_LIGHT;
	}
	public CodeViewTheme getThemeHOPSCOTCH(){
		return CodeViewTheme.HOPSCOTCH;
	}
	public CodeViewTheme getThemeHYBRID(){
		return CodeViewTheme.HYBRID;
	}
	public CodeViewTheme getThemeIDEA(){
		return CodeViewTheme.IDEA;
	}
	public CodeViewTheme getThemeIR_BLACK(){
		return CodeViewTheme.IR_BLACK;
	}
	public CodeViewTheme getThemeMONO_BLUE(){
		return CodeViewTheme.MONO_BLUE;
	}
	public CodeViewTheme getThemeMONOKAI_SUBLIME(){
		return CodeViewTheme.MONOKAI_SUBLIME;
	}
	public CodeViewTheme getThemeMONOKAI(){
		return CodeViewTheme.MONOKAI;
	}
	public CodeViewTheme getThemeOBSIDIAN(){
		return CodeViewTheme.OBSIDIAN;
	}
	public CodeViewTheme getThemePARAISO_DARK(){
		return CodeViewTheme.PARAISO_DARK;
	}
	public CodeViewTheme getThemePARAISO_LIGHT(){
		return CodeViewTheme.PARAISO_LIGHT;
	}
	public CodeViewTheme getThemePOJOAQUE(){
		return CodeViewTheme.POJOAQUE;
	}
	public CodeViewTheme getThemePUREBASIC(){
		return CodeViewTheme.PUREBASIC;
	}
	public CodeViewTheme getThemeQTCREATOR_DARK(){
		return CodeViewTheme.QTCREATOR_DARK;
	}
	public CodeViewTheme getThemeQTCREATOR_LIGHT(){
		return CodeViewTheme.QTCREATOR_LIGHT;
	}
	public CodeViewTheme getThemeRAILSCASTS(){
		return CodeViewTheme.RAILSCASTS;
	}
	public CodeViewTheme getThemeRAINBOW(){
		return CodeViewTheme.RAINBOW;
	}
	public CodeViewTheme getThemeSOLARIZED_DARK(){
		return CodeViewTheme.SOLARIZED_DARK;
	}
	public CodeViewTheme getThemeSOLARIZED_LIGHT(){
		return CodeViewTheme.SOLARIZED_LIGHT;
	}
	public CodeViewTheme getThemeSUNBURST(){
		return CodeViewTheme.SUNBURST;
	}
	public CodeViewTheme getThemeTOMORROW_NIGHT_BLUE(){
		return CodeViewTheme.TOMORROW_NIGHT_BLUE;
	}
	public CodeViewTheme getThemeTOMORROW_NIGHT_EIGHTIES(){
		return CodeViewTheme.TOMORROW_NIGHT_EIGHTIES;
	}
	public CodeViewTheme getThemeTOMORROW_NIGHT(){
		return CodeViewTheme.TOMORROW_NIGHT;
	}
	public CodeViewTheme getThemeXCODE(){
		return CodeViewTheme.XCODE;
	}
	public CodeViewTheme getThemeXT256(){
		return CodeViewTheme.XT256;
	}
	/**
	 * Last theme getter; exposing another library theme takes one more method of the same shape.
	 */
	public CodeViewTheme getThemeZENBURN(){
		return CodeViewTheme.ZENBURN;
	}
	 
	    
    
}
