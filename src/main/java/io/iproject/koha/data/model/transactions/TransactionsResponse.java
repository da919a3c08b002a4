/*
 * Maps an XML documents_response reply onto nested Simple XML classes. The root holds an optional
 * document plus message and status strings. The document holds metadata and a field_data block,
 * and field_data holds a flat list of fields and an optional field_set whose rows each hold their
 * own fields. Every element is marked required = false and the root is non-strict, so missing
 * elements leave fields, lists included, null, and unknown elements are skipped instead of failing
 * the parse. All values, even counts and coordinates, are kept as strings. Each class implements
 * Serializable so a parsed reply can go through Java serialization.
 */
package io.iproject.koha.data.model.transactions;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "documents_response", strict = false)
public class TransactionsResponse implements Serializable {

    /**
     * Null when the reply has no document element, so callers must null-check it before reading
     * further down.
     */
    @Element(name = "document", required = false)
    Document document;
    @Element(name = "message", required = false)
    String message;
    @Element(name = "status", required = false)
    String status;

    public Document getDocument() {
        return document;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Position of a value on a page as height, left, top and width plus page_number, all raw
     * strings. Converting them to numbers can throw NumberFormatException on empty or non-numeric
     * text.
     */
    public static class Word implements Serializable {
        @Element(name = "height", required = false)
        String height;
        @Element(name = "left", required = false)
        String left;
        @Element(name = "page_number", required = false)
        String pageNumber;
        @Element(name = "top", required = false)
        String top;
        @Element(name = "width", required = false)
        String width;

        public String getHeight() {
            return height;
        }

        public String getLeft() {
            return left;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public String getTop() {
            return top;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    /**
     * Wraps a single word element; null when it is absent.
     */
    public static class FieldValueLocation implements Serializable {
        @Element(name = "word", required = false)
        Word word;

        public Word getWord() {
            return word;
        }

        public void setWord(Word word) {
            this.word = word;
        }
    }

    public static class Document implements Serializable {

        @Element(name = "api_download_status", required = false)
        String apiDownloadStatus;
        @Element(name = "classification", required = false)
        String classification;
        @Element(name = "document_id", required = false)
        String documentId;
        @Element(name = "document_status", required = false)
        String documentStatus;
        @Element(name = "document_url", required = false)
        String documentUrl;
        /**
         * Holds the extracted fields; null when field_data is absent from the document.
         */
        @Element(name = "field_data", required = false)
        FieldData fieldData;
        @Element(name = "free_form", required = false)
        String freeForm;
        @Element(name = "image_url", required = false)
        String imageUrl;
        /**
         * A string, so a value such as "3" must be parsed before it is used as a count.
         */
        @Element(name = "number_of_pages", required = false)
        String numberOfPages;

        public String getApiDownloadStatus() {
            return apiDownloadStatus;
        }

        public String getClassification() {
            return classification;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getDocumentStatus() {
            return documentStatus;
        }

        public String getDocumentUrl() {
            return documentUrl;
        }

        public FieldData getFieldData() {
            return fieldData;
        }

        public String getFreeForm() {
            return freeForm;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNumberOfPages() {
            return numberOfPages;
        }

        public void setApiDownloadStatus(String apiDownloadStatus) {
            this.apiDownloadStatus = apiDownloadStatus;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setDocumentStatus(String documentStatus) {
            this.documentStatus = documentStatus;
        }

        public void setDocumentUrl(String documentUrl) {
            this.documentUrl = documentUrl;
        }

        public void setFieldData(FieldData fieldData) {
            this.fieldData = fieldData;
        }

        public void setFreeForm(String freeForm) {
            this.freeForm = freeForm;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNumberOfPages(String numberOfPages) {
            this.numberOfPages = numberOfPages;
        }
    }

    public static class FieldData implements Serializable {
        /**
         * Because inline = true, field elements sit directly under field_data with no wrapping
         * list element. So <field_data><field>…</field><field>…</field></field_data> yields a
         * two-item list. With no field elements the list stays null rather than empty.
         */
        @ElementList(name = "field", inline = true, entry = "field", required = false)
        List<Field> field;
        @Element(name = "field_set", required = false)
        FieldSet fieldSet;

        public List<Field> getField() {
            return field;
        }

        public FieldSet getFieldSet() {
            return fieldSet;
        }

        public void setField(List<Field> field) {
            this.field = field;
        }

        public void setFieldSet(FieldSet fieldSet) {
            this.fieldSet = fieldSet;
        }
    }

    public static class Field implements Serializable {

        @Element(name = "field_id", required = false)
        String fieldId;
        @Element(name = "field_name", required = false)
        String fieldName;
        @Element(name = "field_value", required = false)
        String fieldValue;
        /**
         * Not inline, so the entries are expected inside a wrapping field_value_location element.
         * A field with no such element gets a null list.
         */
        @ElementList(name = "field_value_location", required = false)
        List<FieldValueLocation> fieldValueLocation;

        public String getFieldId() {
            return fieldId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public List<FieldValueLocation> getFieldValueLocation() {
            return fieldValueLocation;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public void setFieldValueLocation(List<FieldValueLocation> fieldValueLocation) {
            this.fieldValueLocation = fieldValueLocation;
        }
    }

    /**
     * One row of a field set. Its getRow and setRow read and write the inline list of field
     * elements, not rows. Simple XML binds through the field annotations, so the accessor names do
     * not affect parsing.
     */
    public static class Row implements Serializable {

        @ElementList(name = "field", inline = true, entry = "field", required = false)
        List<Field> field;

        public List<Field> getRow() {
            return field;
        }

        public void setRow(List<Field> row) {
            this.field = row;
        }
    }

    public static class FieldSet implements Serializable {
        @Element(name = "field_set_id", required = false)
        String fieldSetId;
        @Element(name = "field_set_name", required = false)
        String fieldSetName;
        /**
         * Inline with entry "row", so repeated row elements appear directly under field_set and
         * each becomes a Row. For example, two <row> children give a list of size two.
         */
        @ElementList(entry = "row", inline = true, name = "row", required = false)
        List<Row> row;

        public String getFieldSetId() {
            return fieldSetId;
        }

        public String getFieldSetName() {
            return fieldSetName;
        }

        public List<Row> getRow() {
            return row;
        }

        public void setFieldSetId(String fieldSetId) {
            this.fieldSetId = fieldSetId;
        }

        public void setFieldSetName(String fieldSetName) {
            this.fieldSetName = fieldSetName;
        }

        public void setRow(List<Row> row) {
            this.row = row;
        }
    }
}
