/*
 * Thread that, when run, fetches the large and small record images from wzpictures and opens a
 * RecordFrame with them, the stored notifier and the recorder info.
 */
import java.awt.Frame;
import java.awt.Image;

class CallDialog extends Thread {
	HNotifyPlus notify;
	Frame frame;
	ImORecordInfo recorder_info;

	public CallDialog(Frame frame, HNotifyPlus notify, ImORecordInfo rinfo) {
		HUtil.status(" CallDialog constructor");
		this.frame = frame;
		this.notify = notify;
		recorder_info = rinfo;
	}


	public void run() {
		HUtil.status(" CallDialog Run ");
		Image recd_big = wzpictures.get(wzpictures.ip_recbig);
		Image recd_sm = wzpictures.get(wzpictures.ip_recsm);
		HUtil.debugo(" RecordFrameImageBig:" + recd_big);
		HUtil.debugo(" RecordFrameImageSmall:" + recd_sm);
		new RecordFrame(recd_sm,recd_big,0,0,notify,recorder_info);
	}
}
