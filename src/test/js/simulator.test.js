const test = require('node:test');
const { strictEqual } = require('node:assert');

test('× ÷ before + −, C, 错误', () => {
  const html = require('node:fs').readFileSync('src/main/assets/json/jisuanqi/simulator.html', 'utf8');
  const keys = {}, element = { textContent: '', appendChild: button => { keys[button.textContent] = button; } };
  new Function('document', html.split(/<\/?script>/)[1])({ getElementById: () => element, createElement: () => ({}), body: element });
  const type = sequence => { for (const key of sequence) keys[key].onclick(); return element.textContent; };
  strictEqual(type('2+3×4−6÷2='), '11');
  strictEqual(type('+C'), '');
  strictEqual(type('8÷0='), '错误');
  strictEqual(type('C5−='), '错误');
});
