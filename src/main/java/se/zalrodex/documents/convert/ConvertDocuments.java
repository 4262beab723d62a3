package se.zalrodex.documents.convert;

import se.zalrodex.helper.documents.DocumentProperties;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class ConvertDocuments {

	/**
	 * The Word and text engines both give Word. Visio, CAD and any other value give null, so
	 * callers must check. A non-null converter is always initialised before it is returned.
	 */
	public ConvertInterface getConverter(int convert_engine, boolean DEBUG) {

		ConvertInterface conv = null;
		switch (convert_engine) {
			case DocumentProperties.CONVERT_ENGINE_XPS:
				conv = new XPS();
				break;

			case DocumentProperties.CONVERT_ENGINE_ASPOSE_WORD:
			case DocumentProperties.CONVERT_ENGINE_ASPOSE_TEXT:
				conv = new Word();
				break;
			case DocumentProperties.CONVERT_ENGINE_ASPOSE_SLIDE:
				conv = new Slide();
				break;
			case DocumentProperties.CONVERT_ENGINE_ASPOSE_HTML:
				conv = new Html();
				break;

			case DocumentProperties.CONVERT_ENGINE_VISO:
			case DocumentProperties.CONVERT_ENGINE_CAD:
				/* no converter returned for these engines */
				break;
			default:
				System.out.println("OOOOOBBBBSSS THIS SHOULD NEVER HAPPEND: getConverter");
		}
		if (conv != null) {
			conv.init(DEBUG);
		}
		return conv;
	}

}
