/*
 * Stand-in for the image view of the uky.article.imageviewer plug-in, which cannot be had here:
 * it shows the image file selected in the workbench, scaled to fit.
 */
package uky.article.imageviewer.views;

import java.io.File;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.ViewPart;

public class ImageView extends ViewPart implements ISelectionListener {

	private Canvas canvas;

	private Image image;

	public void createPartControl(Composite parent) {
		canvas = new Canvas(parent, SWT.NONE);
		canvas.addPaintListener(event -> {
			if (image != null) {
				Rectangle size = image.getBounds(), area = canvas.getClientArea();
				double scale = Math.min((double) area.width / size.width, (double) area.height / size.height);
				event.gc.drawImage(image, 0, 0, size.width, size.height, 0, 0, (int) (size.width * scale), (int) (size.height * scale));
			}
		});
		getSite().getPage().addSelectionListener(this);
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		Object file = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		try {
			if (file instanceof File && ((File) file).isFile()) {
				Image selected = new Image(canvas.getDisplay(), file.toString());
				if (image != null)
					image.dispose();
				image = selected;
				canvas.redraw();
			}
		} catch (SWTException notAnImage) {
		}
	}

	public void setFocus() {
		canvas.setFocus();
	}

	public void dispose() {
		getSite().getPage().removeSelectionListener(this);
		if (image != null)
			image.dispose();
		super.dispose();
	}

}
