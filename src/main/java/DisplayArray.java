/**
 * Groups eight DisplayArrayElement slots, one per media kind such as image, title, text or video,
 * all sized to the same capacity. The constructor creates the elements and then runs reset, which
 * empties every slot, marks the array valid and rewinds each read pointer. Callers fill slots
 * through set_element and read them back in order through get_element.
 */
public class DisplayArray
{
public boolean da_valid = false;
private static final int MAX_DEF = 1;
public DisplayArrayElement da_image;
public DisplayArrayElement da_title;
public DisplayArrayElement da_text;
public DisplayArrayElement da_audio;
public DisplayArrayElement da_video;
public DisplayArrayElement da_param;
public DisplayArrayElement da_website;
public DisplayArrayElement da_vzinger;

/**
 * Capacity given to every element; the no-argument constructor passes 1.
 */
public int da_max = MAX_DEF;

// ==========================================
public DisplayArray()
	{ this(MAX_DEF); }

// ==========================================
private void init()
{
da_image = new DisplayArrayElement(da_max);
da_title = new DisplayArrayElement(da_max);
da_text = new DisplayArrayElement(da_max);
da_audio = new DisplayArrayElement(da_max);
da_video = new DisplayArrayElement(da_max);
da_param = new DisplayArrayElement(da_max);
da_website = new DisplayArrayElement(da_max);
da_vzinger = new DisplayArrayElement(da_max);
}

// ==========================================
public DisplayArray(int max_elements)
{
	// Must be set before init, since each element is created with this capacity.
	da_max = max_elements;
	init();
	reset();
}

// ==========================================
public void reset_ptrs()
{
	// Guards calls made before init has built the elements; all eight are created together, so
	// checking one suffices.
	if(da_image==null) return;
	da_image.reset_ptr();
	da_title.reset_ptr();
	da_text.reset_ptr();
	da_audio.reset_ptr();
	da_video.reset_ptr();
	da_param.reset_ptr();
	da_website.reset_ptr();
	da_vzinger.reset_ptr();
}

// ==========================================
public void reset()
{
	if(da_image==null) return;
	da_image.reset();
	da_title.reset();
	da_text.reset();
	da_audio.reset();
	da_video.reset();
	da_param.reset();
	da_website.reset();
	da_vzinger.reset();
	da_valid = true;
	reset_ptrs();
}

// ==========================================
public boolean set_element(DisplayArrayElement de, Object src_object)
{
// A null source is refused here without touching the element.
if(src_object==null) return false;
return(de.set(src_object));
}

// ==========================================
Object get_element(DisplayArrayElement de)
{
	return(de.get());
}

// ==========================================
public void Debug()
{
HUtil.status(" Display Array ");
HUtil.status(" da_valid:"+da_valid);
HUtil.status(" da_valid:"+da_max);
if(!da_valid) return;
da_image.Debug();
}

}
