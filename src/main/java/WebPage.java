/**
 * Builds a page from a text source. The reading constructor skips one line, reads a count, then,
 * when the count is positive, a parameter line followed by that many pairs of lines, each pair
 * becoming a WebPageNode in wp_playitems. Debug logs the fields and each node.
 */
public
class WebPage extends WebPageItem {

	// constructors

	// constructor from INPUT stream

		public
	WebPage(Source source) throws PROGRAMException {

		
		this();

		try {
		source.src_xdb.readLine();
		String sp = source.src_xdb.readLine();
		// The line is parsed as an integer; a non-number throws and is caught below. E.g. a count
		// of 2 means a parameter line followed by four node lines.
		wp_number = new Integer(sp);
		if (wp_number > 0)
			wp_param = source.src_xdb.readLine();
		for (int j = 0; j < wp_number; j++) {
			String p1, p2;
			p1 = source.src_xdb.readLine();
			p2 = source.src_xdb.readLine();
			wp_playitems.Add(new WebPageNode(p1, p2));
		}

		}
		catch (Exception e)
			{
		        HUtil.debugo("getPAGE:"+e.toString());
			PROGRAMException.exception(" Invalid High Data Page:", source.src_filename);
			this.wp_valid = false;
			}

		this.wp_valid = true;
		return;
		}

		public
	WebPage() {
		wp_valid = false;
		wp_number = 0;
		wp_param = null;
		wp_playitems = new LList();
		return;
		}



		public
	void
	Debug() {

		HUtil.debugo(" WEBPAGE:");
		if (this == null) {
			HUtil.debugo(" NULL PAGE ");
			return;
		}
		else if (wp_number == 0) {
			HUtil.debugo(" ZERO PAGE ");
			return;
		}
		HUtil.debugo(" wp_number:"+wp_number);
		HUtil.debugo(" wp_param:"+wp_param);
		HUtil.debugo(" wp_valid:"+wp_valid);

		// The list is rewound before walking; the walk stops after wp_number nodes or at the first
		// null, whichever comes first.
		wp_playitems.GetClear();
		for (int i = 0; i < wp_number; i++) {
			WebPageNode node;

			node = (WebPageNode) wp_playitems.GetNext();
			if (node == null)
				break;
			node.Debug();
			}

		return;
		}


		public
	boolean
	play() {

		// Rewinds the list and plays only the first node; an empty list plays nothing.
		wp_playitems.GetClear();
		WebPageNode wpn = (WebPageNode) wp_playitems.GetNext();
		return (wpn != null && wpn.play());
	
	}



	}
