package com.veltadex.pregnant.json.parser;

/*
 * On-demand initialization holder class idiom.
 */
final class ParserFactoryHolder {
	/**
	 * Created when this class is first loaded, which happens on the first getInstance call.
	 */
	public static ParserFactory INSTANCE = new ParserFactory((byte) 0);
}
