package se.zalrodex.documents.convert;

/**
 * <p>
 * This class is a helper for convert documents in PDF mainly.
 * </p>
 *
 */
public class ConvertDocuments {

	/**
	 * Engines 5 and 8 both give Word. Codes 4, 11 and any other value give null, so callers must
	 * check. A non-null converter is always initialised before it is returned.
	 */
	public ConvertInterface getConverter(int convert_engine, boolean DEBUG) {

		ConvertInterface conv = null;
		switch (convert_engine) {
			case 2:
				conv = new XPS();
				break;

			case 5:
			case 8:
				conv = new Word();
				break;
			case 7:
				conv = new Slide();
				break;
			case 10:
				conv = new Html();
				break;

			case 4:
			case 11:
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
