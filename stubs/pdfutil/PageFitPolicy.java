// Stand-in for the PDF renderer's page-fit policy (not served): the policy is stored and changes nothing here.
package pdfutil;

public enum PageFitPolicy {
    BOTH
}
